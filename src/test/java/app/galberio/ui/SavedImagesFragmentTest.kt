/*
 * Exercises the saved-results list. Before MainActivity opens, two PNGs with known modification
 * times are written to the app's ai_face_swap folder and scanned into ImageState; then a fresh
 * SavedImagesFragment is added over the activity's content. Menu actions are triggered by calling
 * the adapter's onMenuClick with a FileProvider URI, as the popup would. Their effects are checked
 * through the fragment's list, the delete sheet, the content resolver's inserts or the intents the
 * activity started. Waiting is done by polling with waitFor, because results can arrive only after
 * several looper turns.
 */
package app.galberio.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.dialogs.DeleteSheetFragment
import app.selvadex.ImageFileScanner
import app.selvadex.ImageState
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageResultScreen
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.dataClasses.ImgData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** "My work": the saved results in MainActivity's SavedImagesFragment and their menu actions. */
@RunWith(RobolectricTestRunner::class)
class SavedImagesFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var fragment: SavedImagesFragment

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "ai_face_swap").apply { mkdirs() }
        // Times of 1,000,000 ms for the old file and 2,000,000 ms for the new one set the expected
        // newest-first order.
        png(File(dir, "ai_face_swap_old.png"), 1_000_000L)
        png(File(dir, "ai_face_swap_new.png"), 2_000_000L)
        // runBlocking finishes the scan before the activity reads the history.
        runBlocking { ImageFileScanner(app).scan() }
        // FileProvider keeps each authority's roots for the process; every test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Shared ImageState left by earlier tests is cleared.
        ImageState.shareUri = null
        ImageState.originalBitmap = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = SavedImagesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idles the main looper once; the condition is true at once.
        waitFor { true }
        // Drains the activities started during launch, so started() only sees those caused by the
        // action under test.
        while (shadowOf(activity).nextStartedActivity != null) { }
    }

    private fun png(file: File, modified: Long) {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        file.setLastModified(modified)
    }

    private fun waitFor(done: () -> Boolean) {
        // Idles and checks until done returns true or 10 seconds pass; on timeout it returns
        // silently and leaves the assertions to fail.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }

    /**
     * Names in the adapter's current order, used for both the order and the count checks.
     */
    private fun names() = fragment.adapter!!.imageList.map { (it as ImgData).imgName }

    /** Runs one menu action on the first listed result, as its popup menu does. */
    private fun menu(action: String): ImgData {
        val item = fragment.adapter!!.imageList[0] as ImgData
        // The authority must match the app's provider declaration, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(activity, "com.example.aifaceswap.provider", File(item.imgPath!!))
        fragment.adapter!!.onMenuClick!!(item, uri, action)
        return item
    }

    /** The first activity the app starts that matches [wanted], waiting for it. */
    private fun started(wanted: (Intent) -> Boolean): Intent? {
        val intents = ArrayList<Intent>()
        waitFor {
            // nextStartedActivity removes each intent as it is read, so every intent is kept in
            // intents and a match can be found among several.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { intents.add(it) }
            intents.any(wanted)
        }
        // Returns null if no matching intent arrived within waitFor's 10 seconds.
        return intents.firstOrNull(wanted)
    }

    @Test
    fun savedResultsAreListedNewestFirst() {
        assertEquals(listOf("ai_face_swap_new.png", "ai_face_swap_old.png"), names())
        assertEquals(View.VISIBLE, fragment.binding!!.recyclerView.visibility)
        assertEquals(2, fragment.binding!!.recyclerView.adapter!!.itemCount)
    }

    private fun deleteSheet(button: Int) {
        menu("delete")
        // The sheet appears asynchronously, so the test waits until the fragment manager holds it.
        waitFor { activity.supportFragmentManager.fragments.any { it is DeleteSheetFragment } }
        // single() fails if more than one sheet is open.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSheetFragment>().single()
        sheet.requireView().findViewById<View>(button).performClick()
    }

    @Test
    fun deleteConfirmedLeavesOne() {
        deleteSheet(R.id.sheet_delete_btn)
        waitFor { names().size == 1 }
        assertEquals(listOf("ai_face_swap_old.png"), names())
    }

    @Test
    fun deleteCancelledLeavesTwo() {
        deleteSheet(R.id.sheet_close_btn)
        waitFor { activity.supportFragmentManager.fragments.none { it is DeleteSheetFragment } }
        assertEquals(2, names().size)
        // The file behind the first history entry still exists, so cancelling deleted nothing on
        // disk.
        assertTrue(File(ImageState.history.map { (it as ImgData).imgPath }.first()!!).exists())
    }

    @Test
    fun shareSendsTheImage() {
        menu("share")
        val chooser = started { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream must be the same URI the fragment stored in ImageState.shareUri.
        assertEquals(ImageState.shareUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun saveInsertsIntoMediaStore() {
        menu("save")
        val resolver = shadowOf(activity.contentResolver)
        // The shadow resolver records inserts instead of writing a file.
        waitFor { resolver.insertStatements.isNotEmpty() }
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // Only the prefix is checked, so any folder under Pictures passes.
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("Pictures/"))
    }

    @Test
    fun openShowsTheResultScreen() {
        menu("open")
        // The match is by class name only; no other part of the started intent is checked.
        val result = started { it.component?.className == ImageResultScreen::class.java.name }
        assertTrue(result != null)
    }
}
