package app.galberio.ui

import app.selvadex.ImageState
import app.selvadex.ImageUtils

suspend fun emitTrueFlagCoroutine(viewModel: SavedImagesFragment) {
        // Cleanup is scheduled before the emit. context!! throws if the fragment is detached.
        ImageUtils.scheduleCleanup(viewModel.context!!)
        ImageState.savingState.emit(true)
    }
