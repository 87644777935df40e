/*
 * Handles two kinds of click on the add-image screen, chosen by mode. Mode 0 reinitialises the
 * screen's views. Any other mode reads an ImageModel's content uri, stores it in
 * ImageState.sourceUri and starts cropping it.
 */
package app.imageflow

import android.util.Log
import com.example.aifaceswap.activities.AddImageScreen
import com.example.aifaceswap.dataClasses.ImageModel
import app.selvadex.ImageState

class ImageClickHandler(private val screen: AddImageScreen, private val mode: Int) :
    Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {

        // 0: view click, otherwise click on an image item
        when (mode) {
            0 -> {
                screen.initViews()
            }

            else -> {
                val contentUri = (p1 as ImageModel?)?.contentUri
                // Assigned even when null, which clears any earlier source; cropping starts only
                // for a non-null uri.
                ImageState.sourceUri = contentUri
                if (contentUri != null) {
                    screen.startCrop(contentUri)
                }
                Log.d("ImageClick", "Clicked Image URI: ${ImageState.sourceUri}")
            }

        }
    }
}
