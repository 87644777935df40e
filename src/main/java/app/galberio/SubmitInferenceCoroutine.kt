package app.galberio

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * Sends the selected template (its low_img_url) and the picked face (Base64 of the photo) to the
 * face-swap API, hands the answer to [GalbeRioViewModel.handleInferenceResponse] with the face as
 * the source image, and clears the view model's in-progress flag. A null face leaves its key out of
 * the body. `completion` is unused; callers pass null.
 */
class SubmitInferenceCoroutine(
    private val viewModel: GalbeRioViewModel,
    private val completion: Continuation<Unit>?,
    private val templateUrl: String,
    private val sourceImageBase64: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = JSONObject()
                .put("template_url", templateUrl)
                .put("source_image", sourceImageBase64)
                .toString()
                .toRequestBody("application/json".toMediaType())
            val response = viewModel.apiService!!.inferImage(body)
            viewModel.handleInferenceResponse(response, sourceImageBase64)
        } catch (e: Exception) {
            Log.e("inferImage", e.toString())
        } finally {
            viewModel.isRequestInProgress = false
        }
    }
}
