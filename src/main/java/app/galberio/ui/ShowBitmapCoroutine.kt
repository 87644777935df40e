/*
 * Saves the image to the gallery. Subscribed or premium users save the given uri directly. Others
 * save the cached share URI, which is built under a save progress indicator if it is missing.
 */
package app.galberio.ui

import android.net.Uri
import app.ads.BillingHelper
import com.example.aifaceswap.activities.MainActivity
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showBitmapCoroutine(uri: Uri, activity: MainActivity, fragment: SavedImagesFragment) {
    if (BillingHelper.isSubscribed || BillingHelper.isPremium) {
        ImageUtils.saveToGallery(uri, activity, PremiumCallback(fragment, PremiumCallback.ROLE_IS_PREMIUM))

    } else {
        if (ImageState.shareUri == null) {
            withContext(Dispatchers.Main) {
                showSaveProgress(fragment)
            }
            ImageState.shareUri = SavedImagesFragment.createShareUri(uri, fragment)
        }

        withContext(Dispatchers.Main) {
            dismissProgress(fragment)
        }


        // Both branches end in PremiumCallback's runOnActivityThread path, because
        // ROLE_AD_DISMISSED falls into its else case.
        ImageUtils.saveToGallery(ImageState.shareUri!!, activity, PremiumCallback(fragment, PremiumCallback.ROLE_AD_DISMISSED))
    }

}
