/*
 * Makes sure ImageState.shareUri exists, building it from cachedUri when it is null. Then, on the
 * main thread, it closes the dialog and shows the interstitial. cachedUri must be set whenever
 * shareUri is null.
 */
package app.galberio.ui

import app.selvadex.ImageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resolveUriCoroutine(fragment: SavedImagesFragment) {
                        if (ImageState.shareUri == null) {
                            ImageState.shareUri = SavedImagesFragment.createShareUri(ImageState.cachedUri!!, fragment)
                        }
                        withContext(Dispatchers.Main) {
                            dismissDialogCoroutine(fragment)
                        }
                    }
