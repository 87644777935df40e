package app.imageflow

import app.ads.BillingHelper
import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.delay

/** Refreshes billing prices, then restores purchases after short delays. */
suspend fun WelcomeScreenStartupCoroutine(screen: AiWelcomeScreen) {
    // 200 ms before refreshing prices, then 1 s before restoring purchases; the last 800 ms only
    // delays completion.
    delay(200)
    BillingHelper.updatePrices(screen)
    delay(1000)
    AiWelcomeScreen.restorePurchases()
    delay(800)
}
