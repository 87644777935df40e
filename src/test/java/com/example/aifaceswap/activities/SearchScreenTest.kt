/*
 * Checks SearchScreen's category filter, its input cap and message, and a pick made from home.
 * Each test gets its own SearchScreen as a field and reads the adapter items after idling the main
 * looper. waitForNames polls in real time because the list can change after several looper runs.
 * The last test opens MainActivity, follows its search button into a SearchScreen built from the
 * started intent, taps the filtered result and checks home's grid.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.os.Looper
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ExitSheetFragment
import app.gallery.SelectionAdapter
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.models.Template
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Category search: the filter as typed, the 50-character limit and its message, a pick from home's search shown on home. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    /**
     * A field initializer, so JUnit's new instance per test builds a new screen for each test.
     */
    private val screen = Robolectric.buildActivity(SearchScreen::class.java).setup().get()

    private fun names(): List<String> {
        // Runs posted work first so the items reflect the latest filtering.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.searchAdapter!!.items.map { it.name }
    }

    private fun waitForNames(expected: List<String>) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s of real time. The final assertEquals then reports the
        // difference if the names never matched.
        while (names() != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(expected, names())
    }

    @Test
    fun typingFiltersTheCategories() {
        // Before any typing, both categories are listed in this order.
        waitForNames(listOf("Shapes", "Colours"))
        screen.binding!!.searchField.setText("col")
        waitForNames(listOf("Colours"))
    }

    @Test
    fun theFieldKeepsAtMostFiftyCharacters() {
        screen.binding!!.searchField.setText("x".repeat(60))
        // 60 characters typed, 50 kept.
        assertEquals(50, screen.binding!!.searchField.text.length)
    }

    @Test
    fun fiftyCharactersGiveTheMessage() {
        screen.binding!!.searchField.setText("x".repeat(50))
        // Up to 200 rounds of 5 ms sleep plus a looper idle, stopping once a toast exists.
        repeat(200) { // the status toast is handed to the main thread from a worker thread
            if (ShadowToast.getLatestToast() == null) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        }
        val toast = ShadowToast.getLatestToast()
        // The status toast shows its message in its title view.
        assertEquals(screen.getString(R.string.text_limit_reached), toast.view!!.findViewById<TextView>(R.id.bottom_msg_title).text.toString())
    }

    @Test
    fun pickFromHomesSearchShowsThatCategoryOnHome() {
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = screen.getSharedPreferences("search_test", Context.MODE_PRIVATE)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.gridRecycler)
        // Waits until the home grid has items, so home has finished loading before search is
        // opened.
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        // Drains what home started while loading, so the next started intent is the one from the
        // search button.
        generateSequence { shadowOf(home).nextStartedActivity }.toList()
        home.findViewById<View>(R.id.mainSearchBtn).performClick()
        // Built with home's intent, so the screen knows it was opened from home's search.
        val search = Robolectric.buildActivity(SearchScreen::class.java, shadowOf(home).nextStartedActivity).setup().get()
        search.binding!!.searchField.setText("col")
        val list = search.binding!!.resultList
        waitFor { search.searchAdapter!!.items.map { it.name } == listOf("Colours") }
        // A 1080x1920 layout makes the list create the child views that the click needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(search.isFinishing)
        // Home's grid now holds the two templates of Colours, in this order.
        assertEquals(listOf("green_triangle", "orange_diamond"), (grid.adapter as SelectionAdapter).items!!.map { (it as Template)._id })
        // The pick must not leave an exit sheet on home.
        assertTrue(home.supportFragmentManager.fragments.none { it is ExitSheetFragment })
    }
}
