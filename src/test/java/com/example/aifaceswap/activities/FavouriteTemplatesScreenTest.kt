/*
 * Checks the favourites screen through its real entry path. A template is marked from home's grid,
 * then the favourites screen is opened and its list, empty view and tap behaviour are checked.
 * TemplateViewModel.instance is cleared before each test so that a view model held from an earlier
 * test is not reused. open idles the main looper after setup so posted work has run before the
 * binding is read. markOnHome waits for the grid to fill and lays it out so its first holder
 * exists before the favourite card is clicked.
 */
package com.example.aifaceswap.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.SelectionAdapter
import app.selvadex.ImageState
import com.example.aifaceswap.R
import com.example.aifaceswap.models.Template
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import templates.TemplateViewModel

/** Favourite templates: the marked ones listed, the empty view, a tap opening the generator. */
@RunWith(RobolectricTestRunner::class)
class FavouriteTemplatesScreenTest {
    @Before
    fun setUp() {
        TemplateViewModel.instance = null
    }

    private fun open(): FavouriteTemplatesScreen {
        val screen = Robolectric.buildActivity(FavouriteTemplatesScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun noFavouriteShowsTheEmptyView() {
        val binding = open().binding!!
        assertEquals(View.VISIBLE, binding.emptyView.visibility)
        assertEquals(View.GONE, binding.contentView.visibility)
    }

    /** Marks the first template of the home tab's grid through its favourite card. */
    private fun markOnHome(): Template {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.gridRecycler)
        // Polls for up to 10 seconds for the catalogue to fill the grid, sleeping before each
        // idle.
        val deadline = System.currentTimeMillis() + 10_000
        while ((grid.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The fixed 1080x1920 measure and layout make the grid create the holder for position 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The template is read from the adapter at position 0, the same item whose favourite card
        // was clicked.
        return (grid.adapter as SelectionAdapter).items!![0] as Template
    }

    @Test
    fun markedFavouriteIsListedAndOpensTheGenerator() {
        val template = markOnHome()
        val screen = open()
        val list = screen.binding!!.recyclerView
        assertEquals(View.VISIBLE, screen.binding!!.contentView.visibility)
        // Exactly one item: the template marked on home.
        assertEquals(1, list.adapter!!.itemCount)

        // measure(0, 0) passes unspecified specs. The fixed layout then gives the list the child
        // at index 0 that is clicked next.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap stores the template's id in ImageState, and the screen's view model holds only
        // that one template.
        assertEquals(template._id, ImageState.templateId)
        assertEquals(template, screen.viewModel!!.templates.single())
        assertEquals(ImageGeneratorScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
