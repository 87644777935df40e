/*
 * Rescans saved images, then emits true to ImageState.savingState. It throws if the fragment has
 * no context.
 */
package app.galberio.ui

import app.selvadex.ImageState
import app.selvadex.ImageUtils

suspend fun emitTrueFlagCoroutine(fragment: SavedImagesFragment) {
        ImageUtils.rescanSavedImages(fragment.context!!)
        ImageState.savingState.emit(true)
    }
