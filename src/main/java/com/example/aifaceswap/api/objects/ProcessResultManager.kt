package com.example.aifaceswap.api.objects

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The last result of a swap: the result's URL, or an error text or status code. */
object ProcessResultManager {
    private val result = MutableStateFlow<String?>(null)
    val processResult: StateFlow<String?> = result

    fun postProcessResult(value: String) {
        result.value = value
    }

    fun clearResult() {
        result.value = null
    }
}
