/*
 * Runs the face-swap request from start to end. A local FaceSwapServer is started for each test
 * and all three RemoteHosts addresses point at it, so GalbeRioViewModel's swap and enhancer calls
 * and the result download all reach it through the real Retrofit clients. Each test submits
 * through submit, which waits on the view model's busy flag and on ProcessResultManager's replay
 * cache, then reads the last posted value: a result URL, an error message or a status code. The
 * result is cleared in setUp so a value from an earlier test is never read.
 */
package app.galberio

import android.os.Looper
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.example.aifaceswap.api.instance.EnhancerRetrofitClient
import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.api.instance.RetrofitClient
import com.example.aifaceswap.api.objects.ProcessResultManager
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.FaceSwapServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.net.URL
import javax.imageio.ImageIO

/** The swap request through GalbeRioViewModel and the real Retrofit clients against the local server. */
@RunWith(RobolectricTestRunner::class)
class FaceSwapFlowTest {
    private lateinit var server: FaceSwapServer
    private lateinit var viewModel: GalbeRioViewModel

    @Before
    fun setUp() {
        server = FaceSwapServer.start()
        RemoteHosts.faceSwapApi = server.baseUrl()
        RemoteHosts.enhancerApi = server.baseUrl()
        RemoteHosts.resultBucket = server.baseUrl()
        ProcessResultManager.clearResult()
        val app = RuntimeEnvironment.getApplication()
        viewModel = GalbeRioViewModel(app)
        // The services are built after RemoteHosts is changed, so their base URLs point at the
        // local server.
        viewModel.apiService = RetrofitClient.createApiService(app)
        viewModel.enhancerService = EnhancerRetrofitClient.createApiService(app)
    }

    @After
    fun tearDown() = server.stop()

    private fun submit(face: String?) {
        // The flag is set before launching so the wait loop below cannot exit before the coroutine
        // has started.
        viewModel.isRequestInProgress = true
        viewModel.viewModelScope.launch(block = SubmitInferenceCoroutine(viewModel, null, "/templates/blue_square.png", face))
        // The loop ends once the request is no longer in progress and a result has been posted, or
        // after 20 seconds; on timeout the assertions see whatever was posted, possibly nothing.
        val deadline = System.currentTimeMillis() + 20_000
        while ((viewModel.isRequestInProgress || ProcessResultManager.processResult.replayCache.lastOrNull() == null) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping lets network calls on other threads progress between looper idles.
            Thread.sleep(20)
        }
        // A short extra wait and idle let posts made just as the loop ended run too.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun face(): String {
        // A 60 by 60 image with red and blue at full and green at zero, the colour the result
        // check looks for at the centre.
        val face = BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 60) for (y in 0 until 60) face.setRGB(x, y, 0xFF00FF)
        val png = ByteArrayOutputStream().also { ImageIO.write(face, "png", it) }.toByteArray()
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(png, Base64.NO_WRAP)
    }

    @Test
    fun faceAndTemplateEndWithTheEnhancedResultShowingTheFaceOnTheTemplate() {
        submit(face())

        val url = ProcessResultManager.processResult.replayCache.lastOrNull()!!
        // The URL is the assertion message, so a wrong prefix shows what was actually posted.
        assertTrue(url, url.startsWith(server.baseUrl() + "results/"))
        val picture = ImageIO.read(URL(url))
        val centre = picture.getRGB(120, 120)
        // High red and blue with low green at 120,120 mean the face colour reached the middle of
        // the result.
        assertTrue("face in the middle", centre shr 16 and 0xFF > 200 && centre shr 8 and 0xFF < 60 && centre and 0xFF > 200)
        val square = picture.getRGB(120, 40)
        assertTrue("blue square around it", square shr 16 and 0xFF < 80 && square and 0xFF > 150)
        // The top-left corner stays white; the mask drops the alpha byte before comparing.
        assertEquals(0xFFFFFF, picture.getRGB(5, 5) and 0xFFFFFF)
    }

    @Test
    fun enhancerOutOfReachEndsWithAnError() {
        // Port 0 makes the system pick a free port, and the socket closes at once, so nothing
        // listens there and the enhancer call fails to connect.
        RemoteHosts.enhancerApi = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        // The enhancer service must be rebuilt, because the earlier one holds the old base URL.
        viewModel.enhancerService = EnhancerRetrofitClient.createApiService(RuntimeEnvironment.getApplication())

        submit(face())

        val posted = ProcessResultManager.processResult.replayCache.lastOrNull()
        assertTrue("$posted", posted!!.startsWith("Error: "))
    }

    @Test
    fun requestWithoutFaceEndsWithStatus400() {
        submit(null)

        // Without a face, the server's 400 status is posted as a plain string.
        assertEquals("400", ProcessResultManager.processResult.replayCache.lastOrNull())
    }
}
