/*
 * Writes two result files with set modification times, a text file and an unrelated JPEG into the
 * ai_face_swap folder, runs ImageFileScanner, and expects ImageState.history to hold only the two
 * results, newer first. A file needs both the ai_face_swap name and an image extension to be
 * listed, and .png and .jpg are both accepted.
 */
package app.selvadex

import com.example.aifaceswap.dataClasses.ImgData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFileScannerTest {
    @Test
    fun savedResultsAreListedNewestFirstAndOtherFilesAreLeftOut() {
        val context = RuntimeEnvironment.getApplication()
        val dir = File(context.filesDir, "ai_face_swap").apply { mkdirs() }
        // The contents are single bytes and not valid images, so the expected listing does not
        // depend on readable image data.
        File(dir, "ai_face_swap_old.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000L) }
        File(dir, "ai_face_swap_new.png").apply { writeBytes(byteArrayOf(2)); setLastModified(2_000_000L) }
        File(dir, "ai_face_swap_notes.txt").writeText("not an image")
        File(dir, "other.jpg").writeBytes(byteArrayOf(3))

        runBlocking { ImageFileScanner(context).scan() }

        assertEquals(
            listOf("ai_face_swap_new.png", "ai_face_swap_old.jpg"),
            ImageState.history.map { (it as ImgData).imgName }
        )
    }
}
