package callback

import android.graphics.Bitmap

/** Outcome of a result download: the result's path first, then its bitmap, or the failure. */
interface ResultCallback {
    fun onSuccess(path: String)
    fun onError(e: Exception)
    fun onResult(bitmap: Bitmap?)
}
