/*
 * Click action for OkSheetFragment: index 0 opens the system Wi-Fi settings screen from the
 * owner's activity, and any other index dismisses the sheet.
 */
package app.dialogs

import android.content.Intent
import android.provider.Settings
import android.view.View

class OkSheetClickAction(
    val owner: OkSheetFragment,
    val mode: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {

        when (mode) {
            0 -> {
                // Open Wi-Fi settings

                val activity = owner.requireActivity()

                val intent = Intent(
                    Settings.ACTION_WIFI_SETTINGS
                )

                // This path does not dismiss the sheet.
                activity.startActivity(intent)
            }
            else -> {
                // Close
                owner.dismissSheet()
            }
        }
    }
}
