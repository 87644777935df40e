package app.galberio.ui

import app.selvadex.ImageState
import app.imageflow.ProcessResultCollector

suspend fun collectSharedFlowCoroutine(viewModel: SavedImagesFragment) {
            // Every value emitted on ImageState.savingState reaches this collector, including the
            // true sent by emitTrueFlagCoroutine.
            ImageState.savingState.collect(ProcessResultCollector(viewModel, 4))
        }
