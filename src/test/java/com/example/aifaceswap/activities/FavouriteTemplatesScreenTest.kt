package com.example.aifaceswap.activities

import android.os.Looper
import android.view.View
import app.selvadex.ImageState
import com.example.aifaceswap.models.Template
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import templates.TemplateViewModel

/** Favourite templates (J7): the marked ones listed, the empty view, a tap opening the generator. */
@RunWith(RobolectricTestRunner::class)
class FavouriteTemplatesScreenTest {
    private val template = Template("red_circle", "Shapes", "/templates/red_circle.png", "/templates/red_circle.png", "2024-01-01", true, 0, false, false)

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

    @Test
    fun markedFavouriteIsListedAndOpensTheGenerator() {
        TemplateViewModel(RuntimeEnvironment.getApplication()).toggleFavourite(template)
        val screen = open()
        val list = screen.binding!!.recyclerView
        assertEquals(View.VISIBLE, screen.binding!!.contentView.visibility)
        assertEquals(1, list.adapter!!.itemCount)

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("red_circle", ImageState.shareTitle)
        assertEquals(template, screen.viewModel2!!.templates.single())
        assertEquals(ImageGeneratorScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
