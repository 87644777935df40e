package app.selvadex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.example.aifaceswap.activities.ImageResultScreen
import com.example.aifaceswap.activities.MainActivity
import app.ui.BaseActivity
import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import kotlin.random.Random
import com.example.aifaceswap.R

/**
 * Image hashing, saving and sharing helpers used by the face-swap screens.
 */
object ImageUtils {

    /** Share-text string resource ID selected randomly from available share messages. */
    @JvmField val shareTextResId: Int = listOf(
        R.string.share_text_7, R.string.share_text_8, R.string.share_text_9, R.string.share_text_10,
        R.string.share_text_11, R.string.share_text_12, R.string.share_text_13, R.string.share_text_14, R.string.share_text_15, R.string.share_text_1, R.string.share_text_2,
        R.string.share_text_3, R.string.share_text_4, R.string.share_text_5, R.string.share_text_6
    ).random()

    /** Runs [ScaleBitmapAction] for [bitmap], [width] and [height] on the default dispatcher. */
    @JvmStatic
    suspend fun processBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap = withContext(Dispatchers.Default) {
        ScaleBitmapAction(bitmap, width, height, null).invoke(this, null) as Bitmap
    }

    /** Runs [WatermarkRenderer] for [context] on the default dispatcher. */
    @JvmStatic
    suspend fun renderWatermark(context: Context) = withContext(Dispatchers.Default) {
        WatermarkRenderer(context).render()
    }

    /** Returns the lowercase hex SHA-256 digest of [inputStream], read in 1024-byte chunks. */
    @JvmStatic
    fun sha256Hex(inputStream: InputStream): String {
        // Every Java platform must provide SHA-256, so this lookup does not fail.
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(1024)
        while (true) {
            val bytesRead = inputStream.read(buffer)
            // Only -1 ends the loop. A zero-byte read just loops again.
            if (bytesRead == -1) {
                break
            }
            digest.update(buffer, 0, bytesRead)
        }
        // For a negative Byte, %02x prints its unsigned value, so -1 becomes "ff". The result is
        // always 64 hex characters.
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }

    /** Launches [ImageFileScanner] for [context] on the IO dispatcher. */
    @JvmStatic
    fun rescanSavedImages(context: Context) {
        // This scope is created here and not kept, so the job cannot be cancelled and can outlive
        // the caller.
        CoroutineScope(Dispatchers.IO).launch { ImageFileScanner(context).scan() }
    }

    /** Launches [ImageSaver] for [context] and [uri] on the main dispatcher. */
    @JvmStatic
    fun printImage(context: Context, uri: Uri) {
        CoroutineScope(Dispatchers.Main).launch { ImageSaver(context, uri).save() }
    }

    /**
     * Saves an image [Uri] to the app's internal `ai_face_swap/` directory, deduplicating
     * by content hash. If a file name already contains the same SHA-256 hash, shows an
     * info toast and skips the copy. Otherwise copies the stream content to a randomly
     * named `.jpg` file, launches [ResetStateAction] in the background and reports `true`.
     */
    @JvmStatic
    fun saveImageToFiles(uri: Uri, activity: ImageResultScreen, callback: (Boolean) -> Unit) {
        try {
            val dir = File(activity.filesDir, "ai_face_swap").apply { if (!exists()) mkdirs() }
            // Null when the uri has no path or the stream cannot be opened.
            val inputHash = uri.path?.let { activity.contentResolver.openInputStream(uri)?.use { sha256Hex(it) } }
            // With a null hash no earlier file counts as a duplicate.
            val existing = inputHash?.let { hash -> dir.listFiles()?.firstOrNull { it.name.startsWith("ai_face_swap_") && it.name.contains(hash) } }
            if (existing != null) {
                // The flag is set on the duplicate path too, even though nothing is copied.
                ImageResultScreen.previewShown = true
                val message = activity.getString(R.string.image_already_saved)
                try { activity.runOnUiThread(ToastRunnable(activity, message, 1)) } catch (e: Exception) { e.printStackTrace() }
                return
            }
            // Embedding the hash lets later saves find this file by name. The suffix is in
            // 0..999999. A null hash is written as "null".
            val file = File(dir, "ai_face_swap_${inputHash}_${Random.nextInt(1000000)}.jpg")
            uri.path?.let { path ->
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    try {
                        FileOutputStream(file).use { output ->
                            val buf = ByteArray(1024); var n: Int
                            // The loop stops when read returns 0 or -1. The flag is set once any
                            // bytes are written.
                            while (input.read(buf).also { n = it } > 0) { output.write(buf, 0, n); ImageResultScreen.previewShown = true }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                    CoroutineScope(Dispatchers.IO).launch { ResetStateAction(activity, null).invoke(this, null) }
                }
            }
            // Reached even when no stream was opened. The callback is never given false, and after
            // an exception it is not called at all.
            callback(true)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /** Launches [ImageSaver2.save] for [imageUri] on the IO dispatcher. */
    @JvmStatic
    fun saveToGallery(imageUri: Uri, activity: MainActivity, callback: (Boolean) -> Unit) {
        // This scope is created per call and not kept, so the task cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch { ImageSaver2.save(activity, imageUri, callback) }
    }

    /** Launches [ShareToPackageAction] for a media [Uri], the target app's package and the host [ImageResultScreen]. */
    @JvmStatic
    fun shareToPackage(uri: Uri, packageName: String, activity: ImageResultScreen, lifecycleCoroutineScope: androidx.lifecycle.LifecycleCoroutineScope) {
        // Tied to the caller's lifecycle scope, so the task is cancelled with it.
        lifecycleCoroutineScope.launch { ShareToPackageAction(activity, uri, packageName, null).invoke(this, null) }
    }

    /** Builds the share text (a random message plus the app's Play Store link) and launches [ShareChooserAction]. */
    @JvmStatic
    fun shareAppLink(uri: Uri, activity: BaseActivity<*>, lifecycleCoroutineScope: androidx.lifecycle.LifecycleCoroutineScope) {
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        val message = activity.getString(shareTextResId) + "\n" + link
        lifecycleCoroutineScope.launch { ShareChooserAction(activity, uri, message, null).invoke(this, null) }
    }

    /** Runs [PathSuccessUpdate] on the main dispatcher, then [GalbeRioLoadTask] on the IO dispatcher. */
    suspend fun runMainThenIo(callback: ResultCallback, label: String) {
        // Runs in order: the IO step starts only after the main-thread step returns.
        withContext(Dispatchers.Main) { PathSuccessUpdate(null, callback, label).invoke(this, null) }
        withContext(Dispatchers.IO)   { GalbeRioLoadTask(label, callback).load() }
    }

    /** Runs [SuccessNotifier] on the main dispatcher, then [UrlLoadTask] on the IO dispatcher. */
    suspend fun runMainThenIoAsync(callback: ResultCallback, label: String) {
        // Runs in order: UrlLoadTask starts only after SuccessNotifier returns on the main thread.
        withContext(Dispatchers.Main) { SuccessNotifier(null, callback, label).invoke(this, null) }
        withContext(Dispatchers.IO)   { UrlLoadTask(label, callback).load() }
    }
}
