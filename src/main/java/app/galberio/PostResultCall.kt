/*
 * Posts sourceImageUrl as the result; a null URL throws at !! and is only logged, posting nothing.
 */
package app.galberio

import android.util.Log
import com.example.aifaceswap.api.objects.ProcessResultManager

internal suspend fun GalbeRioViewModel.postResultCall(sourceImageUrl: String?) {
    try {
        ProcessResultManager.postProcessResult(sourceImageUrl!!)
    } catch (e: Exception) {
        Log.e("img_response_process", e.message.toString())
    }
}
