/*
 * Turns a face-swap inference response into messages on ProcessResultManager. A successful body
 * with status 200 and a face-swapped path starts enhancement in viewModelScope through
 * enhanceWithTimeout. Any other status posts the code, then posts the source image URL through
 * postResultCall on the IO dispatcher. A missing body or a failed HTTP response posts an "Error:"
 * string. enhancerService must be assigned before a successful response arrives, or the
 * enhancement call posts an error instead.
 */
package app.galberio

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.aifaceswap.api.dataClasses.InferenceResponse
import com.example.aifaceswap.api.interfaces.ApiService
import com.example.aifaceswap.api.interfaces.FaceEnhancerApiService
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.api.objects.ProcessResultManager
import com.example.aifaceswap.models.Template
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class GalbeRioViewModel(
    application: Application
) : ViewModel() {


    val templates = ArrayList<Template>()

    @Volatile
    var isRequestInProgress = false
    /**
     * Read by enhanceImageCall; while it is null, enhancement posts an error rather than a result.
     */
    var enhancerService: FaceEnhancerApiService? = null
    var apiService: ApiService? = null

    init {
        MutableLiveData<Any>()
    }

    internal fun handleInferenceResponse(response: Response<InferenceResponse>, sourceImageUrl: String?) {
        if (response.isSuccessful) {
            response.body()?.let { result ->
                if (result.statusCode == 200) {
                    // The path is appended as is, e.g. "x.jpg" gives ".../x.jpg". A null
                    // faceSwappedUrl is posted as an error below.
                    val resultUrl = "${RemoteHosts.resultBucket}${result.faceSwappedUrl}"
                    if (result.faceSwappedUrl != null) {
                        Log.e("img_respons3",resultUrl)
                        // launch returns at once, so the success log below is written before
                        // enhancement finishes, and the enhanced result is posted later.
                        viewModelScope.launch {
                            enhanceWithTimeout(resultUrl,sourceImageUrl)
                        }
                        Log.d("API_RESPONSE", "Success: $resultUrl")
                    } else {
                        Log.e("API_RESPONSE", "Error: Result image URL is null")

                        ProcessResultManager.postProcessResult("Error: Result image URL is null")
                    }
                } else {
                    Log.e("API_RESPONSE", "Unexpected status code: ${result.statusCode}")

                    // The raw code, e.g. "500", is posted first, and the source image URL follows
                    // later from the launched coroutine.
                    ProcessResultManager.postProcessResult(result.statusCode.toString())
                    CoroutineScope(Dispatchers.IO).launch{
                        postResultCall(sourceImageUrl)
                    }
                }
            } ?: run {
                Log.e("API_RESPONSE", "Error: Response body is null")
                ProcessResultManager.postProcessResult("Error: Response body is null")
            }
        } else {
            Log.e("API_RESPONSE", "Error: ${response.code()} ${response.message()}")

            ProcessResultManager.postProcessResult("Error: ${response.code()} ${response.message()}")
        }
    }
}
