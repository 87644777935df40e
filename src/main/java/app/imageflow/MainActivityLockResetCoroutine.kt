package app.imageflow

import com.example.aifaceswap.activities.MainActivity
import kotlinx.coroutines.delay

/** Clears flagEnabled after a short delay when it is set. */
suspend fun MainActivityLockResetCoroutine(activity: MainActivity) {
    // Waits 500 ms before clearing flagEnabled, and does nothing when it is already false.
    if (activity.flagEnabled) {
        delay(500)
        activity.flagEnabled = false
    }
}
