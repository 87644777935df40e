/*
 * Keeps a shared SharedPreferences reference and an instance slot in static fields, and offers
 * static setters that each write one flag or integer through an editor with apply().
 */
package app.prefs

import android.content.SharedPreferences

/**
 * The app's preferences holder; kind tells the callers apart (18, 10).
 */
open class CodecFactory(val kind: Int) {

    companion object {
        @JvmField
        var instance: CodecFactory? = null

        /**
         * Must be assigned before any setter runs; each setter dereferences it with !! and throws
         * NullPointerException while it is null.
         */
        @JvmField
        var preferences: SharedPreferences? = null

        @JvmStatic
        fun setAppPurchased(purchased: Boolean) {
            preferences!!.edit().putBoolean("setAppPurchased", purchased).apply()
        }

        @JvmStatic
        fun setAppPurchasedForever(purchasedForever: Boolean) {
            preferences!!.edit().putBoolean("setAppPurchasedForever", purchasedForever).apply()
        }

        @JvmStatic
        fun setCongratulationDialogShown(shown: Boolean) {
            preferences!!.edit().putBoolean("setCongratulationDialogShown", shown).apply()
        }

        @JvmStatic
        fun setUserAction(userAction: Int) {
            preferences!!.edit().putInt("user_action", userAction).apply()
        }
    }
}
