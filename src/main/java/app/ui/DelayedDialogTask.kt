/*
 * Waits half a second, then on the main thread marks the congratulation dialog as shown and, if no
 * image-related sheet or process is active, shows a fresh `HelpSheetFragment`. The new sheet
 * replaces whatever dialog `ConnectionHelper` was holding. The caller must run `run()` from a
 * coroutine.
 */
package app.ui

import android.util.Log
import app.dialogs.HelpSheetFragment
import app.selvadex.ImageState
import app.prefs.CodecFactory
import app.network.ConnectionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedDialogTask(private val activity: BaseActivity<*>) {

    suspend fun run() {
        Log.d("CONG_TEST", "Inside Background Dispatcher")

        // Suspends without blocking, and if the calling scope is cancelled here, nothing after
        // this point runs.
        delay(500L)
        Log.d("CONG_TEST", "Delay is Over")

        // Fragment transactions and dialog dismissal must happen on the main thread.
        withContext(Dispatchers.Main) {
            // The flag is set before the state check, so it is recorded even when the sheet is not
            // shown.
            if (CodecFactory.instance != null) CodecFactory.setCongratulationDialogShown(true)
            Log.d("CONG_TEST", "Inside Main Dispatcher")

            // Exceptions from showing the fragment, such as those after the activity's state is
            // saved, are swallowed.
            try {
                // Only show the sheet while no other image state is active
                if (!ImageState.isEnabled && !ImageState.isSettingsSheetShowing && !ImageState.isPending && !ImageState.isRunning && !ImageState.isRateOrDeleteSheetShowing && !ImageState.isHelpSheetShowing && !ImageState.isRunning) {
                    // Any earlier dialog is dismissed before the new sheet takes its place, so
                    // `ConnectionHelper` holds only one.
                    ConnectionHelper.dialog?.dismiss()
                    val sheet = HelpSheetFragment()
                    ConnectionHelper.dialog = sheet
                    sheet.show(activity.supportFragmentManager, ConnectionHelper.dialog?.tag)
                }
            } catch (_: Exception) {
            }
        }
    }
}
