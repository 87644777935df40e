/*
 * Waits 300 ms, then clears ImageState.isFailed if it was set.
 */
package app.imageflow

import app.selvadex.ImageState
import kotlinx.coroutines.delay

suspend fun resetFlagDelay() {
    delay(300)
    if (ImageState.isFailed) {
        ImageState.isFailed = false
    }
}
