package app.imageflow

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Passes the success result on to a Kotlin callback.
 */
class SuccessCallbackAdapter<T>(
    private val callback: (T) -> Unit,
    val kind: Int
) : OnSuccessListener<Any?> {
    /**
     * The cast is unchecked under erasure, so a wrong type fails inside the callback instead of
     * here.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        callback(result as T)
    }
}
