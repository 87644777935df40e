/*
 * Rebuilds ImageState.shareUri from uri; it is cleared first, so a failed build leaves null rather
 * than the old URI.
 */
package app.galberio.ui

import android.net.Uri
import app.selvadex.ImageState

internal suspend fun loadUriCoroutine(
    uri: Uri,
    fragment: SavedImagesFragment
) {
    ImageState.shareUri = null
    ImageState.shareUri = SavedImagesFragment.createShareUri(uri, fragment)
}
