package app.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialogs.OkSheetFragment
import app.dialogs.SettingsSheetFragment

/** The app's bottom-sheet slots and its no-internet sheet. */
object ConnectionHelper {
    /** The sheet currently shown from a screen (rate, help, delete ...). */
    var dialog: DialogFragment? = null

    /** The no-internet sheet; closed again when the connection comes back. */
    var noInternetSheet: DialogFragment? = null

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Shows the no-internet sheet, replacing one already shown. */
    fun showNoInternet(activity: FragmentActivity) {
        try {
            // The old sheet's screen may be gone; dismissing it then throws, and the new sheet still shows.
            runCatching { noInternetSheet?.dismiss() }
            val sheet = OkSheetFragment()
            noInternetSheet = sheet
            sheet.show(activity.supportFragmentManager, sheet.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The "permission denied, open settings" sheet; closed once access is granted. */
    var permissionDialog: SettingsSheetFragment? = null

    /** Shows the permission-denied sheet, replacing one already shown. */
    fun showPermissionDialog(activity: FragmentActivity) {
        try {
            permissionDialog?.dismiss()
            val sheet = SettingsSheetFragment()
            permissionDialog = sheet
            sheet.show(activity.supportFragmentManager, sheet.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Tells [callback] whether a network is connected (as isConnected reads it). */
    fun checkInternetConnection(context: Context, callback: (Boolean) -> Unit) {
        callback(isConnected(context))
    }
}
