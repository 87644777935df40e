package app.galberio

import android.util.Log
import com.example.aifaceswap.api.dataClasses.ImageRequest
import com.example.aifaceswap.api.objects.ProcessResultManager

internal suspend fun GalbeRioViewModel.enhanceImageCall(
    resultUrl: String,
    sourceImageUrl: String?
) {
    Log.e("img_respons2", resultUrl)
    val imgRes = enhancerService?.enhanceImage(ImageRequest(resultUrl))
    Log.e("img_respons2", imgRes?.body().toString())
    // If enhancerService is unset this throws a NullPointerException, which enhanceWithTimeout
    // catches, logs and posts as an error.
    if (imgRes!!.isSuccessful) {
        val enhancedResponse = imgRes.body()
        if (enhancedResponse != null) {
            // A null sourceImageUrl is only a missing fallback; an enhanced URL is still posted.
            val sourceUrl = sourceImageUrl
            val enhancedResultUrl = enhancedResponse.output_image_url
            if (enhancedResultUrl != null) {
                ProcessResultManager.postProcessResult(enhancedResultUrl)
            } else {
                // Fall back to the source image, then report the error
                sourceUrl?.let { ProcessResultManager.postProcessResult(it) }
                ProcessResultManager.postProcessResult("Error: Result image URL is null")
            }
        }
    } else {
        Log.e("img_response", imgRes.toString())
        ProcessResultManager.postProcessResult("Error: ${imgRes.code()} ${imgRes.message()}")
    }
    // Runs after both the success and the failure branch.
    Log.e("img_response1", imgRes.code().toString())
}
