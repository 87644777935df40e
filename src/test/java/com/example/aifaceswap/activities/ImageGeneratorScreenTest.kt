package com.example.aifaceswap.activities

import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.selvadex.GenerationStatus
import app.selvadex.ImageState
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.R
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.api.objects.ProcessResultManager
import com.example.aifaceswap.models.Template
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.FaceSwapServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageGeneratorScreenTest {
    private lateinit var server: FaceSwapServer

    @Before
    fun setUp() {
        server = FaceSwapServer.start()
        // Picasso's provider, which a device creates at process start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        RemoteHosts.faceSwapApi = server.baseUrl()
        RemoteHosts.enhancerApi = server.baseUrl()
        RemoteHosts.resultBucket = server.baseUrl()
        RemoteHosts.media = server.baseUrl().trimEnd('/')
        ProcessResultManager.clearResult()
        ImageState.sourceUri = null
        ImageState.shareTitle = null
        GenerationStatus.isEnabled.value = false
        val templates = (RuntimeEnvironment.getApplication() as AiImageApplication).galbeRioViewModel.value.templates
        templates.clear()
        for (name in listOf("red_circle", "blue_square")) {
            templates.add(Template(name, "Faces", "/templates/$name.png", "/templates/$name.png", "", true, 0, true, false))
        }
    }

    @After
    fun tearDown() = server.stop()

    /** Swipes the carousel to [position] and waits until the screen has taken that template. */
    private fun selectTemplate(screen: ImageGeneratorScreen, position: Int) {
        screen.binding!!.templatesRecycler.smoothScrollToPosition(position)
        val deadline = System.currentTimeMillis() + 20_000
        val id = screen.templateItemList!![position].templateItem!!._id
        while (ImageState.shareTitle != id && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(id, ImageState.shareTitle)
        waitFor { screen.isPremium }
    }

    @Test
    fun generateWithoutFaceAsksForThePhoto() {
        val screen = Robolectric.buildActivity(ImageGeneratorScreen::class.java).setup().get()
        selectTemplate(screen, 1)

        screen.binding!!.generateImgBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.bottom_msg_title)
        assertEquals(screen.getString(R.string.add_photo_first), toast.text.toString())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun generateWithFaceAndTemplateReachesTheServerAndOpensProcessing() {
        grantMediaPermission()
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        ImageState.sourceUri = media.put("face.png")
        val screen = Robolectric.buildActivity(ImageGeneratorScreen::class.java).setup().get()
        waitFor { screen.binding!!.loadingView.visibility == View.GONE }
        selectTemplate(screen, 1)

        screen.binding!!.generateImgBtn.performClick()
        waitFor { ProcessResultManager.processResult.value != null }

        val result = ProcessResultManager.processResult.value!!
        assertTrue(result, result.startsWith(server.baseUrl() + "results/"))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TemplateProcessingScreen::class.java.name, next.component!!.className)
    }
}
