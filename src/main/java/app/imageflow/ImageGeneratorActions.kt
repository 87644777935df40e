/*
 * Runs one of three image generator actions, picked by a code fixed at construction. Code 0 takes
 * a scrolled list position and updates the selected template state off the main thread. Code 1
 * shows an interstitial and then moves on, but only when permission is held. Any other code
 * finishes the screen.
 */
package app.imageflow

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.example.aifaceswap.activities.ImageGeneratorScreen

import app.ads.InterstitialAdController
import app.selvadex.ImageState
import app.permissions.PermissionHelper
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageGeneratorActions(
    private val screen: ImageGeneratorScreen,
    private val action: Int,
) : Lambda<Unit>(1), (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                // Throws ClassCastException when the argument is not a Number; a Double is
                // truncated by toInt.
                val position = (p1 as Number).toInt()
                screen.lifecycleScope.launch(Dispatchers.IO) {
                    screen.updateScrolledTemplate(position)
                }
            }
            1 -> {
                // Without permission only the request is made; no ad is shown on this call.
                if (PermissionHelper.hasPermission(screen)) {
                    Log.d("TEST_TEMP_URL", "Template Url in Add Image Generator Screen: " + ImageState.templateUrl)
                    if (InterstitialAdController.instance == null) {
                        InterstitialAdController.instance = InterstitialAdController()
                    }
                    InterstitialAdController.instance!!.showInterstitial(screen, false, ImageGeneratorNavigator(screen, 1))
                } else {
                    PermissionHelper.requestPermission(screen)
                }
            }
            else -> screen.finish()
        }
    }
}
