package app.imageflow

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.launch

class UpdateFlowListener(private val screen: AiWelcomeScreen) : f.b_2 {
    override fun i(result: Any?) {
        val mResult = result as f.a_2
        // Nothing is shown when B is null, or for any code other than these four.
        if (mResult.B != null) {
            when (mResult.e) {
                -1 -> Toast.makeText(screen, "Update Started", Toast.LENGTH_SHORT).show()
                0 -> Toast.makeText(screen, "Update Cancelled", Toast.LENGTH_SHORT).show()
                1 -> Toast.makeText(screen, "Downloading failed", Toast.LENGTH_SHORT).show()
                100 -> Toast.makeText(screen, "Downloading started", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onUpdateFailure(error: k0.m_2) {
        Log.d("UMP_TAG", "failure: " + error.B)
        // A failure still moves on to the next screen. The launch is tied to the screen's
        // lifecycle and is dropped if the screen is destroyed first.
        screen.lifecycleScope.launch {
            navigateToNextScreen(screen)
        }
    }
}
