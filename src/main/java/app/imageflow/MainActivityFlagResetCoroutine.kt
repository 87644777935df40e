package app.imageflow

import com.example.aifaceswap.activities.MainActivity
import kotlinx.coroutines.delay

/** Clears flagEnabled after a short delay when it is set. */
suspend fun MainActivityFlagResetCoroutine(activity: MainActivity) {
    // A false flagEnabled returns at once; otherwise it is cleared after 500 ms.
    if (activity.flagEnabled) {
        delay(500)
        activity.flagEnabled = false
    }
}
