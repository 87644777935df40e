/*
 * An ad listener whose click, failed-load and loaded handlers only call the base AdListener
 * versions and add no behavior of their own.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class EmptyAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
