/*
 * Receives results for the add-image screen's two launchers, chosen by mode. Mode 0 handles a
 * photo-picker Uri; any other mode handles a camera ActivityResult. On success, the uri is stored
 * in ImageState.sourceUri and passed to screen.startCrop. A null pick or a missing camera uri
 * shows a long "something went wrong" toast, and a cancelled capture shows a short "image not
 * captured" toast. Toasts are posted with runOnUiThread, and any exception there is caught and
 * printed.
 */
package app.imageflow

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.AddImageScreen
import app.selvadex.ImageState

/**
 * The result is cast without a check, so mode must match the launcher this callback is registered
 * on; a mismatch throws ClassCastException.
 */
class ActivityResultHandler(private val screen: AddImageScreen, private val mode: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {

        // 0: photo picker result, otherwise camera result
        when (mode) {
            0 -> {
                // Nullable cast, so a picker closed without a selection takes the else branch
                // instead of throwing.
                val pickerResult = result as Uri?
                if (pickerResult != null) {
                    // Stored before cropping starts, so shared state already holds the source when
                    // the crop flow reads it.
                    ImageState.sourceUri = pickerResult
                    screen.startCrop(pickerResult)
                    Log.d("PhotoPicker", "No media selected")
                } else {
                val error = screen.getString(R.string.something_went_wrong)


                    try {
                        screen.runOnUiThread(Runnable {
                            Toast.makeText(
                                screen,
                                error,
                                Toast.LENGTH_LONG
                            ).show()
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
            else -> {
                // Non-null cast; a null result here would throw.
                val cameraResult = result as ActivityResult
                // Result codes other than RESULT_OK and RESULT_CANCELED fall through both
                // branches, with no toast or log.
                if (cameraResult.resultCode == Activity.RESULT_OK) {
                    // The uri comes from screen.imageUri, set before the camera was launched, not
                    // from the result's intent data.
                    screen.imageUri?.let {
                        ImageState.sourceUri = it
                        screen.startCrop(it)
                        Log.d("CameraLauncher", "Captured Image URI: $it")
                    } ?: run {
                        val message = screen.getString(R.string.something_went_wrong)
                        try {
                            screen.runOnUiThread(Runnable {
                                Toast.makeText(
                                    screen,
                                    message,
                                    Toast.LENGTH_LONG
                                ).show()
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Log.d("CameraLauncher", "Captured Image URI is Null")
                    }

                } else if (cameraResult.resultCode == Activity.RESULT_CANCELED) {
                    // Read before posting, so the Runnable only captures the finished string.
                    val cancel = screen.getString(R.string.image_not_captured)
                    try {
                        screen.runOnUiThread({
                            Toast.makeText(
                                screen, cancel, Toast.LENGTH_SHORT
                            )
                                .show()
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d("CameraLauncher", "Image Not Captured")
                }
            }
        }

    }
}
