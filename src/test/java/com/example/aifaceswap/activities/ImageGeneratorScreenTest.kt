/*
 * Exercises the generator screen reached from home, against a local FaceSwapServer whose base URL
 * replaces every remote host. setUp also resets the static state the screen reads: preferences,
 * purchase flags, the stored result, the source photo and the generation switch. tearDown destroys
 * each screen before stopping the server. openFromHome taps a home template, drains home's started
 * intents and builds the generator from the one aimed at it. withFace puts a photo into a fake
 * MediaStore and makes it the source, and swipeTo drags the carousel. The tests cover free-image
 * counting, a lifetime purchase, no face photo, a refused template and swiping.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdSettings
import app.ads.BillingHelper
import app.prefs.CodecFactory
import app.selvadex.GenerationStatus
import app.selvadex.ImageState
import com.example.aifaceswap.R
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.api.objects.ProcessResultManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.FaceSwapServer
import java.time.Duration

/** The generator opened from home on the shipped catalogue. */
@RunWith(RobolectricTestRunner::class)
class ImageGeneratorScreenTest {
    private lateinit var server: FaceSwapServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = FaceSwapServer.start()
        // Picasso's provider, which a device creates at process start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        RemoteHosts.faceSwapApi = server.baseUrl()
        RemoteHosts.enhancerApi = server.baseUrl()
        RemoteHosts.resultBucket = server.baseUrl()
        // The media host is set without a trailing slash, unlike the other three hosts.
        RemoteHosts.media = server.baseUrl().trimEnd('/')
        val app = RuntimeEnvironment.getApplication()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences("generator_test", Context.MODE_PRIVATE)
        // The generator_test preferences are cleared so stored values from an earlier test do not
        // carry over.
        CodecFactory.preferences!!.edit().clear().commit()
        // Both purchase flags start false, so every test runs as a free user unless it changes
        // that.
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
        ProcessResultManager.clearResult()
        ImageState.sourceUri = null
        GenerationStatus.isEnabled.value = false
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Home's template at [position] of the first category tapped: the generator it opens. */
    private fun openFromHome(position: Int): ImageGeneratorScreen {
        val home = Robolectric.buildActivity(MainActivity::class.java).also { screens += it }.setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.gridRecycler)
        // The grid fills asynchronously, so the click waits until there is at least one item.
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // Pops intents until one targets the generator, dropping any before it. first() throws if
        // none does.
        val started = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == ImageGeneratorScreen::class.java.name }
        // The sequence stops at the first null, so this drains whatever home started after the
        // generator.
        generateSequence { shadowOf(home).nextStartedActivity }.toList()
        val screen = Robolectric.buildActivity(ImageGeneratorScreen::class.java, started).also { screens += it }.setup().get()
        // The screen is ready once the loading view is gone and its template list has entries.
        waitFor { screen.binding!!.loadingView.visibility == View.GONE && screen.templateItemList!!.isNotEmpty() }
        return screen
    }

    private fun withFace() {
        grantMediaPermission()
        // Each call sets up a new provider. The returned instance is the one put stores photos in.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        ImageState.sourceUri = media.put("face.png")
    }

    /**
     * The toast uses a custom view, so its text comes from the bottom_msg_title view inside it.
     * This fails if no toast was shown.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.bottom_msg_title).text.toString()

    /** Drags the carousel a half width, right to left (back to the start for [position] 0), and waits until the screen has taken that template. */
    private fun swipeTo(screen: ImageGeneratorScreen, position: Int) {
        val carousel = screen.binding!!.templatesRecycler
        val y = carousel.height / 2f
        // Four points 0.15 of the width apart, from 0.75 down to 0.3, move right to left by 0.45
        // of the width. For position 0 the order is reversed, so the drag goes left to right.
        val xs = listOf(0.75f, 0.6f, 0.45f, 0.3f).let { if (position == 0) it.reversed() else it }
        val t0 = SystemClock.uptimeMillis()
        // All events share the down time t0 and are 16 ms apart. The first is DOWN and the rest
        // are MOVE.
        xs.forEachIndexed { i, x -> carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 16L * i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x * carousel.width, y, 0)) }
        // UP comes at the last x, 64 ms after t0, which ends the drag so the carousel can settle.
        carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 16L * xs.size, MotionEvent.ACTION_UP, xs.last() * carousel.width, y, 0))
        val id = screen.templateItemList!![position].templateItem!!._id
        val deadline = System.currentTimeMillis() + 20_000
        while (ImageState.templateId != id && System.currentTimeMillis() < deadline) {
            // idleFor moves the main looper's clock 50 ms per turn, so the scroll can play out and
            // settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(id, ImageState.templateId)
    }

    @Test
    fun templateFromHomeGeneratesWithoutASwipeAndCountsTheImage() {
        // With 2 free images, one generation leaves 1, which the last assertion checks.
        AdSettings.setFreeImagesGenerated(2)
        withFace()
        val screen = openFromHome(0)
        // Generate is tapped only once the screen reports isPremium as true.
        waitFor { screen.isPremium }

        screen.binding!!.generateImgBtn.performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TemplateProcessingScreen::class.java.name, next.component!!.className)
        // The id was set by the tap on home, with no swipe on the carousel.
        assertEquals("red_circle", ImageState.templateId)
        // The processing screen is set up as well, and its controller is kept so tearDown destroys
        // it. The free count is read after that setup.
        screens += Robolectric.buildActivity(TemplateProcessingScreen::class.java, next).setup()
        assertEquals(1, AdSettings.getFreeImagesGenerated())
    }

    @Test
    fun lifetimeBuyerWithNoFreeImagesLeftReachesProcessing() {
        // No free images are left, so only the lifetime purchase stands between the tap and a
        // blocked generation.
        AdSettings.setFreeImagesGenerated(0)
        CodecFactory.setAppPurchasedForever(true)
        withFace()
        val screen = openFromHome(0)
        waitFor { screen.isPremium }

        screen.binding!!.generateImgBtn.performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }

        // The screen holds no pending dialog and goes straight to processing.
        assertNull(screen.pendingDialog)
        assertEquals(TemplateProcessingScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun generateWithoutFaceAsksForThePhotoAlsoAfterARotation() {
        // Permission is granted, but no photo is set as the source.
        grantMediaPermission()
        openFromHome(0)
        // recreate replaces the activity the way a rotation does. The generator's controller is
        // still the last one in screens, and the new instance is read back from it.
        val screen = screens.last().recreate().get() as ImageGeneratorScreen
        assertNull(ImageState.sourceUri)
        waitFor { screen.isPremium }

        screen.binding!!.generateImgBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(screen.getString(R.string.add_photo_first), toastText())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun refusedTemplateShowsTheToast() {
        withFace()
        val screen = openFromHome(1)
        // The wait needs both the second template's id and the generation switch turned on.
        waitFor { ImageState.templateId == "blue_square" && GenerationStatus.isEnabled.value }

        screen.binding!!.generateImgBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(screen.getString(R.string.show_toast_error_premium), toastText())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun swipingTheCarouselTakesEachTemplate() {
        val screen = openFromHome(0)
        // Swipes to the second template and then back to the first. Each swipeTo asserts the
        // stored id.
        swipeTo(screen, 1)
        swipeTo(screen, 0)
    }
}
