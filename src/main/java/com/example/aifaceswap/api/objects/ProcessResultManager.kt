package com.example.aifaceswap.api.objects

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The results of a swap in the order they are posted: the result's URL, or an error text or status
 * code (a refused swap posts "400" and then the source image). A swap posts at most two values; the
 * last two are kept for a screen that starts collecting after they were posted.
 */
object ProcessResultManager {
    private val result = MutableSharedFlow<String>(replay = 2)
    val processResult: SharedFlow<String> = result

    fun postProcessResult(value: String) {
        result.tryEmit(value)
    }

    /** Later collectors no longer get the values posted so far; a running collector still gets each. */
    fun clearResult() {
        result.resetReplayCache()
    }
}
