/*
 * Handles two outcomes for the welcome screen. The result of the in-app update flow is reported as
 * a short toast chosen by result code. A consent form error is logged, and the app then goes on by
 * launching navigateToNextScreen. The two methods share only the screen reference.
 */
package app.imageflow

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.example.aifaceswap.activities.AiWelcomeScreen.Companion.navigateToNextScreen
import com.google.android.ump.FormError
import kotlinx.coroutines.launch

class UpdateFlowListener(private val screen: AiWelcomeScreen) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Nothing is shown when the data is null, or for any code other than these four.
        if (result.data != null) {
            when (result.resultCode) {
                Activity.RESULT_OK -> Toast.makeText(screen, "Update Started", Toast.LENGTH_SHORT).show()
                Activity.RESULT_CANCELED -> Toast.makeText(screen, "Update Cancelled", Toast.LENGTH_SHORT).show()
                // This is the Play Core failure code for an in-app update, which is a different
                // class from the androidx ActivityResult this method receives.
                com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Toast.makeText(screen, "Downloading failed", Toast.LENGTH_SHORT).show()
                100 -> Toast.makeText(screen, "Downloading started", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onUpdateFailure(error: FormError) {
        Log.d("UMP_TAG", "failure: " + error.message)
        // Launched in the screen's lifecycleScope, so if the screen is destroyed first the
        // coroutine is cancelled and no navigation happens; otherwise a form error still lets the
        // user continue.
        screen.lifecycleScope.launch {
            navigateToNextScreen(screen)
        }
    }
}
