/*
 * Builds the share URI only when none is cached, showing result progress on the main thread
 * meanwhile. It then always dismisses progress and shows an ad on the main thread.
 */
package app.galberio.ui

import android.net.Uri
import app.selvadex.ImageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareUriCoroutine(uri: Uri, fragment: SavedImagesFragment) {
    // Preload share URI
    if (ImageState.shareUri == null) {
        withContext(Dispatchers.Main) {
            showResultProgress(fragment)
        }

        ImageState.shareUri = SavedImagesFragment.createShareUri(uri, fragment)
    }

    // Update UI
    withContext(Dispatchers.Main) {
        dismissProgressAndShowAd(fragment)
    }
}
