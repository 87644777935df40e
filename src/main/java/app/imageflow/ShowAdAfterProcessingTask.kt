/*
 * Stops the running progress animation, animates progress to 100, then shows an interstitial ad
 * and opens the result screen from the ad's callback.
 */
package app.imageflow

import app.ads.AdCallback
import app.ads.InterstitialAdController
import com.example.aifaceswap.activities.ImageProcessingScreen
import kotlinx.coroutines.delay

suspend fun ShowAdAfterProcessingTask(imageProcessingScreen: ImageProcessingScreen) {
    // Cancels the running job so it cannot keep changing progress during the final animation to
    // 100.
    imageProcessingScreen.progressJob?.cancel()
    imageProcessingScreen.animateProgress(imageProcessingScreen.progress, 100)
    imageProcessingScreen.progressJob?.cancel()
    delay(100)
    // Lazily create the shared ad controller
    if (InterstitialAdController.instance == null) {
        InterstitialAdController.instance = InterstitialAdController()
    }
    val controller = InterstitialAdController.instance
    // The result screen opens only from this callback, so navigation depends on the controller
    // invoking it.
    controller!!.showInterstitial(imageProcessingScreen, false, AdCallback {
        imageProcessingScreen.showResultScreen()
    })
}
