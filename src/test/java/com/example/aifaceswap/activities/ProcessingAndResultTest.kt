/*
 * Drives a face swap from start to finish against a local FaceSwapServer. setUp points every
 * remote host at that server and clears the static purchase, ad, result and image state. swap
 * builds a GalbeRioViewModel, runs SubmitInferenceCoroutine and waits for the request flag to drop
 * before it opens TemplateProcessingScreen. swapToResult then drains started intents until the
 * result screen's intent appears and builds that screen from it. Each test checks one thing: the
 * picture shown, the free-image counter, the shared and saved files for free and paying users, or
 * the error dialog. Every controller built goes into screens so tearDown can destroy it before the
 * server stops.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.galberio.GalbeRioViewModel
import app.galberio.SubmitInferenceCoroutine
import app.prefs.CodecFactory
import app.selvadex.ImageState
import app.selvadex.ViewModelState
import com.example.aifaceswap.R
import com.example.aifaceswap.api.instance.EnhancerRetrofitClient
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.api.instance.RetrofitClient
import com.example.aifaceswap.api.objects.ProcessResultManager
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.FaceSwapServer
import java.io.File
import java.time.Duration

/** A swap processed, saved (watermarked for free users), shown, saved and shared; a second swap after Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProcessingAndResultTest {
    /**
     * Started fresh in setUp and stopped last in tearDown. Its base URL is the only address any
     * request in these tests reaches.
     */
    private lateinit var server: FaceSwapServer
    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every activity controller built here, so tearDown and the Home test can drive each one
     * through pause, stop and destroy.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        server = FaceSwapServer.start()
        // All four RemoteHosts entries get the same base URL, so inference, the enhancer, result
        // downloads and template assets are all answered by the local server.
        RemoteHosts.faceSwapApi = server.baseUrl()
        RemoteHosts.enhancerApi = server.baseUrl()
        RemoteHosts.resultBucket = server.baseUrl()
        RemoteHosts.assets = server.baseUrl()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences(app.getString(2131886214), Context.MODE_PRIVATE)
        // Emptied after being set, so purchase flags and counters written by an earlier test do
        // not carry over into this one.
        CodecFactory.preferences!!.edit().clear().commit()
        // Both flags false: every test starts as a free user unless it sets
        // CodecFactory.setAppPurchased itself.
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
        InterstitialAdController.instance = null
        ProcessResultManager.clearResult()
        ImageState.cachedUri = null
        ImageState.shareUri = null
        ImageState.isCropped = false
        ImageState.isReady = false
        // The same template picture that swap submits as "/templates/blue_square.png".
        ImageState.templateUrl = "templates/blue_square.png"
        ImageResultScreen.previewShown = false
        // FileProvider keeps each authority's roots for the process; every test has its own data dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Both processing screens close when they see false.
        ViewModelState.state.value = true
    }

    @After
    fun tearDown() {
        // Destroyed screens stop collecting, so the next test's screen gets its own result.
        screens.forEach { it.pause().stop().destroy() }
        // Runs only after every screen is destroyed, so no screen is still collecting when the
        // server goes away.
        server.stop()
    }

    /**
     * Checks done up to seconds * 5 times. Each round moves the main looper on by 1000 ms of app
     * time and sleeps 40 ms of real time so worker threads can progress. For waitUntil(30) that is
     * 150 rounds: up to 150 s of app time and about 6 s of real sleep. It returns quietly on
     * timeout, so callers assert afterwards.
     */
    private fun waitUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 5) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            Thread.sleep(40)
        }
    }

    /** Sends a swap (face or none) through the local server and opens the processing screen once it is answered. */
    private fun swap(face: String?): TemplateProcessingScreen {
        val viewModel = GalbeRioViewModel(app)
        viewModel.apiService = RetrofitClient.createApiService(app)
        viewModel.enhancerService = EnhancerRetrofitClient.createApiService(app)
        // Set before the launch so that the wait below does not see false and return before the
        // coroutine has even started.
        viewModel.isRequestInProgress = true
        viewModel.viewModelScope.launch(block = SubmitInferenceCoroutine(viewModel, null, "/templates/blue_square.png", face))
        // Returns once the coroutine clears isRequestInProgress, whether the server accepted the
        // face or refused it.
        waitUntil(30) { !viewModel.isRequestInProgress }
        // The processing screen is built only after the answer has arrived, and its controller is
        // registered for tearDown.
        return Robolectric.buildActivity(TemplateProcessingScreen::class.java).also { screens += it }.setup().get()
    }

    private fun magentaFace(): String {
        // A solid 60x60 magenta square, a colour isMagenta can find in the composed result. It is
        // sent as base64 PNG without line breaks.
        val face = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFFF00FF.toInt()) }
        val out = java.io.ByteArrayOutputStream().also { face.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** Runs a swap to its end and opens the result screen the processing screen started. */
    private fun swapToResult(): ImageResultScreen {
        val screen = swap(magentaFace())
        var next: Intent? = null
        waitUntil(240) {
            var started = shadowOf(screen).nextStartedActivity
            // Skips any other intents the processing screen started and keeps only the result
            // screen's intent; null means it has not started yet.
            while (started != null && started.component?.className != ImageResultScreen::class.java.name) started = shadowOf(screen).nextStartedActivity
            next = started
            started != null
        }
        // Fails here when 240 rounds pass without the result screen being started.
        assertNotNull("result screen opened", next)
        return Robolectric.buildActivity(ImageResultScreen::class.java, next).also { screens += it }.setup().get()
    }

    /**
     * Reads every byte behind the content URI, then decodes them into a bitmap for pixel checks.
     */
    private fun decode(uri: Uri): Bitmap = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * Unpacks ARGB channels: red above 200, green below 60, blue above 200. 0xFFFF00FF gives 255,
     * 0, 255 and passes; white fails on green 255.
     */
    private fun isMagenta(pixel: Int) = pixel shr 16 and 0xFF > 200 && pixel shr 8 and 0xFF < 60 && pixel and 0xFF > 200

    @Test
    fun swapEndsOnResultScreenShowingTheComposedPicture() {
        val result = swapToResult()
        waitUntil(20) { result.binding?.resultImageView?.drawable != null }

        // The centre of the bitmap the image view holds must be the magenta face.
        val shown = (result.binding!!.resultImageView.drawable as BitmapDrawable).bitmap
        assertTrue("face in the middle", isMagenta(shown.getPixel(shown.width / 2, shown.height / 2)))
        // On the screen as drawn, before Save, nothing covers it.
        val root = result.window.decorView
        // Draws the whole window into a bitmap, so anything layered over the image view would
        // change the sampled pixel.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val view = result.binding!!.resultImageView
        // The view's window offset plus half its size gives its centre in the window bitmap's
        // coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("face on the screen", isMagenta(screen.getPixel(at[0] + view.width / 2, at[1] + view.height / 2)))
    }

    @Test
    fun secondSwapAfterHomeReachesItsResultAndEachSwapTakesOneFreeImage() {
        // The counter starts at 3 and must read 1 after two swaps, so each swap takes exactly one.
        AdSettings.setFreeImagesGenerated(3)
        val first = swapToResult()
        first.binding!!.homeButton.performClick()
        // Drains started intents until one targets MainActivity.
        waitUntil(20) { generateSequence { shadowOf(first).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name } }
        // Home starts a new task, which closes the processing and result screens.
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        ProcessResultManager.clearResult()

        swapToResult()
        assertEquals(1, AdSettings.getFreeImagesGenerated())
    }

    @Test
    fun freeUserSharesTheWatermarkedCopyToWhatsApp() {
        val result = swapToResult()
        // cachedUri holds the unmarked picture and shareUri the copy made for free users.
        val clean = decode(ImageState.cachedUri!!)
        val marked = decode(ImageState.shareUri!!)
        // The watermark card sits in the bottom-right corner; the rest is the swapped picture.
        assertTrue(isMagenta(marked.getPixel(marked.width / 2, marked.height / 2)))
        // Compares 20 pixels on the row 30 px above the bottom, 30 to 49 px from the right edge.
        // Any difference from the clean copy shows the mark is there.
        assertTrue((0 until 20).any { marked.getPixel(marked.width - 30 - it, marked.height - 30) != clean.getPixel(clean.width - 30 - it, clean.height - 30) })

        result.binding!!.whatsappShareBtn.performClick()
        // peek leaves the intent queued so the next line can take it.
        waitUntil(5) { shadowOf(result).peekNextStartedActivity() != null }

        val share = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.whatsapp", share.`package`)
        // A free user's share carries the watermarked shareUri as its stream.
        assertEquals(ImageState.shareUri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun premiumUserSharesTheCleanPictureAndSavesIt() {
        // A paying user gets no watermark, so the share must carry cachedUri itself.
        CodecFactory.setAppPurchased(true)
        val result = swapToResult()
        result.binding!!.whatsappShareBtn.performClick()
        waitUntil(5) { shadowOf(result).peekNextStartedActivity() != null }
        val share = shadowOf(result).nextStartedActivity
        assertEquals("com.whatsapp", share.`package`)
        assertEquals(ImageState.cachedUri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        result.binding!!.saveToDeviceBtn.performClick()
        // Runs what Save posted to the main looper before the folder is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one file was written to the folder.
        val saved = File(result.filesDir, "ai_face_swap").listFiles()!!.single()
        val bytes = app.contentResolver.openInputStream(ImageState.cachedUri!!)!!.use { it.readBytes() }
        // Byte-for-byte equality: the saved file is the cached picture, not a re-encoded one.
        assertTrue(saved.readBytes().contentEquals(bytes))
    }

    @Test
    fun swapWhoseFaceTheServerRefusesShowsTheErrorDialogWhoseButtonClosesTheScreen() {
        // Not a picture: the server answers 400, and the view model posts the face after it.
        val screen = swap(Base64.encodeToString("not a photo".toByteArray(), Base64.NO_WRAP))
        waitUntil(30) { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val tryAgain = dialog.findViewById<android.view.View>(R.id.btnTryAgain)
        assertNotNull(tryAgain)
        tryAgain!!.performClick()
        // Clicking the dialog's button finishes the processing screen.
        assertTrue(screen.isFinishing)
        // assertNotEquals(true, ...) passes whenever the dialog no longer reports that it is
        // showing.
        assertNotEquals(true, dialog.isShowing)
    }
}
