/*
 * Runs one of three actions on the add-image screen, chosen by mode. Mode 0 creates a temp JPEG in
 * an app-private folder, stores a FileProvider uri for it in screen.imageUri, and launches a
 * capture intent that writes to it. Mode 1 opens the photo picker, limited to images. Any other
 * mode requests media read permissions, on API 34 and above only. The camera branch of
 * ActivityResultHandler reads screen.imageUri back, so it must be set before launch.
 */
package app.imageflow

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.example.aifaceswap.activities.AddImageScreen
import java.io.File

class AddImageScreenAction(private val screen: AddImageScreen, private val mode: Int) :
    Function0<Unit> {
    override fun invoke() {
        // 0: open camera, 1: open photo picker, otherwise request media permissions
        when (mode) {
            0 -> {
                // Lives under filesDir, so the provider authority used below must cover this
                // folder, or getUriForFile throws IllegalArgumentException.
                val mediaStorageDir = File(screen.filesDir, "ai_face_swap")
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs()
                }
                // createTempFile inserts random characters between prefix and suffix, giving names
                // like "JPEG_<millis>_<random>.jpg". It returns a file or throws, so the also
                // block below runs whenever this line completes.
                val imageFile =
                    File.createTempFile(
                        "JPEG_" + System.currentTimeMillis() + "_",
                        ".jpg",
                        mediaStorageDir
                    )
                imageFile?.also {
                    screen.imageUri = FileProvider.getUriForFile(
                        screen,
                        "com.example.aifaceswap.provider",
                        it
                    )

                    // Launch camera intent
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, screen.imageUri)
                        // Lets the camera app write the captured image into the provider uri.
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                    // Safe call: if the launcher is null, no intent is sent, though the empty temp
                    // file and imageUri remain.
                    screen.cropResultLauncher?.launch(intent)
                }
            }
            1 -> {
                screen.pickImageLauncher?.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            else -> {
                // Below API 34 this branch does nothing. The grant outcome arrives in the screen's
                // onRequestPermissionsResult with request code 105.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityCompat.requestPermissions(
                        screen,
                        arrayOf("android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"),
                        105
                    )
                }
            }
        }

    }
}
