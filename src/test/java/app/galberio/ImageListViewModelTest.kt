/*
 * Checks the catalogue that the ImageListViewModel from Koin's global container delivers, and that
 * a local FaceSwapServer serves the image at each template's low_img_url.
 */
package app.galberio

import com.example.aifaceswap.api.instance.RemoteHosts
import com.example.aifaceswap.models.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.FaceSwapServer
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageListViewModelTest {
    @Test
    fun catalogueListsItsCategoriesAndTemplatesServedByTheServer() {
        // GlobalContext.get() needs Koin to be started already; this test starts none itself.
        val catalogue = GlobalContext.get().get<ImageListViewModel>()
        var list: ArrayList<*>? = null
        val done = CountDownLatch(1)
        catalogue.fetchImagesThen { list = it; done.countDown() }
        // The timeout result of await is ignored; if the callback never ran, list stays null and
        // list!! fails.
        done.await(10, TimeUnit.SECONDS)

        val categories = list!!.map { it as Category }
        assertEquals(listOf("Shapes", "Colours"), categories.map { it.name })
        assertEquals(
            listOf("red_circle", "blue_square", "green_triangle", "orange_diamond"),
            categories.flatMap { c -> c.templates.map { it._id } }
        )
        val server = FaceSwapServer.start()
        try {
            // The template URL is built by plain concatenation, so the base URL's trailing slash
            // is dropped first.
            RemoteHosts.assets = server.baseUrl().removeSuffix("/")
            for (template in categories.flatMap { it.templates }) {
                assertNotNull(ImageIO.read(URL(RemoteHosts.assets + template.low_img_url)))
            }
        } finally {
            // finally stops the server even when a template fails to load.
            server.stop()
        }
    }
}
