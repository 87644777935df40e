/*
 * Supplies an ImageListViewModel from the Koin container through the given component callbacks;
 * every mode resolves it the same way, so mode has no effect on the result.
 */
package app.imageflow

import android.content.ComponentCallbacks
import app.galberio.ImageListViewModel
import org.koin.android.ext.android.get

class ServiceResolver(
    private val callbacks: ComponentCallbacks,
    private val mode: Int
) : () ->ImageListViewModel {
    override fun invoke(): ImageListViewModel {
        return when (mode) {
            // Koin throws if no ImageListViewModel definition is registered.
            0 -> callbacks.get<ImageListViewModel>()
            1 -> callbacks.get<ImageListViewModel>()
            else -> callbacks.get<ImageListViewModel>()
        }
    }
}
