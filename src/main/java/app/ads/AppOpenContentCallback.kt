package app.ads

import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The launcher's app-open ad events: when the ad is dismissed or fails to show, the splash
 * animation is hidden and [onDone] is told whether the ad was shown.
 */
class AppOpenContentCallback(
    private val onDone: (Boolean) -> Unit,
    private val animationView: View
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        animationView.visibility = View.GONE
        onDone(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        animationView.visibility = View.GONE
        onDone(false)
    }
}
