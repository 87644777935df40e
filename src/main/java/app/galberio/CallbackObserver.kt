package app.galberio

import androidx.lifecycle.Observer

/** Hands each value a LiveData emits to [callback]; [kind] names the caller. */
class CallbackObserver(val kind: Int, private val callback: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (callback as (Any?) -> Any?)(value)
    }
}
