package app.ui

import android.app.Activity
import android.view.View
import app.ads.AdSettings
import app.navigation.AppHelpers

/**
 * Premium-offer card clicks by [kind]; kind 2 is the home's "N images left" card, which offers
 * the premium screen that remote config names.
 */
class OfferCardClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> AppHelpers.openPremiumScreen(activity, AdSettings.premiumScreenNumber, false)
        }
    }
}
