/*
 * Drives the image picker under Robolectric against an in-memory MediaStore. FakeMediaStore is
 * registered under the MediaStore authority, so the screen's image queries reach its query method.
 * Its put method also gives the shadow content resolver each photo's PNG bytes, so that URI can
 * later be opened and decoded. waitFor pumps the main looper while background loads run, and
 * grantMediaPermission must run before a screen is built if the listing path is wanted. Each test
 * keeps its activity controllers in screens for tearDown, and ImageState.sourceUri is static, so
 * it is reset before every test.
 */
package com.example.aifaceswap.activities

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.dialogs.SettingsSheetFragment
import app.network.ConnectionHelper
import app.selvadex.ImageState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The device's MediaStore as a test puts photos in it (the images table and each photo's bytes). */
class FakeMediaStore : ContentProvider() {
    /**
     * Photo id to display name. Insertion order is kept so that query can list the photos newest
     * first by reversing it.
     */
    private val photos = LinkedHashMap<Long, String>()

    fun put(name: String): Uri {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFFFF00FF.toInt())
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Ids count from 1 in put order, so the first put gets 1 and the second gets 2. Nothing is
        // ever removed, so size + 1 never repeats an id.
        val id = photos.size + 1L
        photos[id] = name
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        // This supplier is what lets a resolver open this URI and read the PNG bytes. context is
        // non-null only after setupContentProvider has attached the provider.
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        // A null projection falls back to the id column alone.
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID)
        val cursor = MatrixCursor(columns)
        // A URI ending in a number asks for one photo: for example, EXTERNAL_CONTENT_URI/2 yields
        // only id 2, while the bare collection URI yields every row.
        val single = if (uri.lastPathSegment?.toLongOrNull() != null) ContentUris.parseId(uri) else null
        // Reversed so the latest put comes first: after older.png and then face.png, row 0 is
        // face.png.
        for ((id, name) in photos.entries.reversed()) {
            if (single != null && single != id) continue
            cursor.addRow(columns.map {
                when (it) {
                    // DATE_ADDED reuses the id, so a later put also counts as newer. Any other
                    // requested column reads 0.
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED -> id
                    MediaStore.Images.Media.DISPLAY_NAME -> name
                    else -> 0
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Runs the main looper until [done] holds (background loads finish on their own threads). */
fun waitFor(done: () -> Boolean) {
    // Gives up after 20 seconds without failing. The caller's next assertion is what reports the
    // timeout.
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives the background threads time to progress between idles.
        Thread.sleep(20)
    }
    // One last idle runs callbacks posted by the work that met the condition just before the loop
    // ended.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Grants both the partial-access and the full image permission on the application shadow.
 */
fun grantMediaPermission() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES
)

@RunWith(RobolectricTestRunner::class)
class AddImageScreenTest {
    private lateinit var media: FakeMediaStore
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        // The returned instance is the one the resolver routes MediaStore queries to, so photos
        // put into it are the ones the screen lists.
        media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Picasso's provider, which a device creates at process start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ImageState.sourceUri = null
    }

    /** Screens left open would still answer connection changes (the no-internet sheet) in later tests. */
    @After
    fun tearDown() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun photoInMediaStoreIsListedPickedAndShownOnTheGenerator() {
        grantMediaPermission()
        media.put("older.png")
        // older.png gets id 1 and face.png gets id 2. face.png is listed first, so position 0 is
        // the photo expected to be picked.
        val photo = media.put("face.png")

        val screen = Robolectric.buildActivity(AddImageScreen::class.java).also { screens += it }.setup().get()
        waitFor { (screen.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, screen.adapter!!.itemCount)

        val grid = screen.binding!!.imageAdapter
        // RecyclerView makes no view holders until it is measured and laid out, so the grid gets a
        // fixed 480x800 size before position 0 is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(photo, ImageState.sourceUri)
        // Reading nextStartedActivity consumes that intent from the shadow's queue.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ImageGeneratorScreen::class.java.name, next.component!!.className)
        assertTrue(screen.isFinishing)

        // The generator is built from the exact intent the picker started, so it sees the same
        // extras.
        val generator = Robolectric.buildActivity(ImageGeneratorScreen::class.java, next).also { screens += it }.setup().get()
        val binding = generator.binding!!
        // The photo loads off the main thread. The wait ends once the image is set and the loading
        // view is gone.
        waitFor { binding.personalImage.drawable != null && binding.loadingView.visibility == View.GONE }
        assertNotNull(binding.personalImage.drawable)
        assertEquals(View.VISIBLE, binding.personalImage.visibility)
        assertEquals(View.GONE, binding.addImageLayout.visibility)
        assertTrue(ImageState.sourceImageBase64!!.isNotEmpty())
    }

    @Test
    fun deniedPermissionShowsTheSettingsSheet() {
        // No permission is granted in this test, so building the screen leads to a permission
        // request.
        val screen = Robolectric.buildActivity(AddImageScreen::class.java).also { screens += it }.setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(105, request.requestCode)

        // Reports every requested permission as denied, one entry per requested name.
        screen.onRequestPermissionsResult(105, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if there is no sheet or more than one.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<SettingsSheetFragment>().single()
        assertTrue(sheet.isAdded)
        assertTrue(sheet === ConnectionHelper.permissionDialog)
        assertEquals(0, screen.adapter!!.itemCount)
    }
}
