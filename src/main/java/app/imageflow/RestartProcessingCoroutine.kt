/*
 * Jumps the template screen's progress animation to 100 and waits 100 ms for paying users or 3 s
 * otherwise. It then shows an interstitial through the shared controller, creating the controller
 * on first use.
 */
package app.imageflow

import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.tasks.ActivityActionRunnable
import com.example.aifaceswap.activities.TemplateProcessingScreen
import kotlinx.coroutines.delay

suspend fun restartProcessing(screen: TemplateProcessingScreen) {
    screen.progressJob?.cancel()
    TemplateProcessingScreen.animateProgress(screen, screen.progress, 100)
    screen.progressJob?.cancel()
    if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
        delay(100)
    } else {
        delay(3000)
    }
    if (InterstitialAdController.instance == null) {
        InterstitialAdController.instance = InterstitialAdController()
    }

    InterstitialAdController.instance!!.showInterstitial(
        screen, false,
        ActivityActionRunnable(screen, 11)
    )
}
