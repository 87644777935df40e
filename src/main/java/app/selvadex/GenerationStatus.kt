package app.selvadex

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether Generate may run: true once the picked face photo is shown on the generator. */
object GenerationStatus {
    val isEnabled = MutableStateFlow(false)
}
