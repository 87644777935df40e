/*
 * Suspends while collecting each ImageState.savingState value into a ProcessResultCollector bound
 * to the fragment.
 */
package app.galberio.ui

import app.selvadex.ImageState
import app.imageflow.ProcessResultCollector

suspend fun collectSharedFlowCoroutine(fragment: SavedImagesFragment) {
            ImageState.savingState.collect(ProcessResultCollector(fragment, 4))
        }
