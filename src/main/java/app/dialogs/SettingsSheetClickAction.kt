/*
 * Click handler for SettingsSheetFragment. Mode 0 dismisses the sheet and opens the system
 * app-details screen for this package. Every other mode dismisses and then finishes the activity
 * unless ImageState.isRotated is set. All exceptions are caught; only a failed startActivity is
 * printed.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.selvadex.ImageState

class SettingsSheetClickAction(val owner: SettingsSheetFragment, val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> try {
                owner.dismissSheet()
                val activity = owner.requireActivity()
                try {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package" scheme URI
                        // holding the app's package name.
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ignored: Exception) {
            }
            else -> try {
                owner.dismissSheet()
                if (!ImageState.isRotated) owner.requireActivity().finish()
            } catch (ignored: Exception) {
            }
        }
    }
}
