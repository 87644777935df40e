/*
 * Adapts a SavedImagesFragment to a one-argument callback whose behaviour is fixed by callbackType
 * when it is built. The role either shows an interstitial ad, starts building a share URI for a
 * Uri in the fragment's view scope, or runs the fragment's activity-thread step. ROLE_AD_DISMISSED
 * and any unknown type take the same path as ROLE_IS_PREMIUM.
 */
package app.galberio.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdController
import app.imageflow.FavouriteTemplatesCallback
import app.selvadex.ImageState
import kotlinx.coroutines.launch

class PremiumCallback(
    private val fragment: SavedImagesFragment,
    private val callbackType: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (callbackType) {

            ROLE_SHOW_AD -> {
                val act = fragment.mainActivity()
                if (act != null) {
                    // Creates the shared controller on first use, so the !! below finds an
                    // instance; with no activity nothing is shown and the value is ignored.
                    if (InterstitialAdController.instance == null) {
                        InterstitialAdController.instance = InterstitialAdController()
                    }
                    val controller = InterstitialAdController.instance
                    controller!!.showInterstitial(act, false, FavouriteTemplatesCallback(act, 0))
                }
            }

            ROLE_SHARE_URI -> {
                // For this role the value must be a non-null Uri, otherwise the cast throws.
                val uri = value as Uri
                ImageState.shareUri = null
                // viewLifecycleOwner throws if the fragment has no view, and coroutines in its
                // scope are cancelled when the view is destroyed.
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                scope.launch {
                    imageClickCoroutine(uri, fragment)
                }
            }

            ROLE_IS_PREMIUM -> {
                SavedImagesFragment.runOnActivityThread(fragment)
            }

            else -> {
                SavedImagesFragment.runOnActivityThread(fragment)
            }
        }
    }

    companion object {
        const val ROLE_SHOW_AD = 0
        const val ROLE_SHARE_URI = 1
        const val ROLE_IS_PREMIUM = 2
        const val ROLE_AD_DISMISSED = 3
    }
}
