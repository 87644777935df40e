/*
 * Checks the home screen: its three-page pager, the images-left footer, back navigation ending at
 * the exit sheet, opening the generator from a template, and the drawer labels and rate-us action.
 * setUp gives CodecFactory cleared preferences named main_test, clears AdSettings' preferences
 * when it has any, and marks the user unpaid, so each test starts as a free user. open builds one
 * activity and idles the main looper. binding casts that activity's binding to MainScreenBinding.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.AdSettings
import app.ads.BillingHelper
import app.databinding.MainScreenBinding
import app.dialogs.ExitSheetFragment
import app.dialogs.RateSheetFragment
import app.prefs.CodecFactory
import app.selvadex.ImageState
import com.example.aifaceswap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home tabs and footer, back to the exit sheet, drawer labels and rate-us. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = app.getSharedPreferences("main_test", Context.MODE_PRIVATE)
        CodecFactory.preferences!!.edit().clear().commit()
        // If AdSettings has no preferences yet, the safe calls skip the clearing.
        AdSettings.getPreferences()?.edit()?.clear()?.commit()
        BillingHelper.purchased = false
        BillingHelper.purchasedForever = false
    }

    private fun open(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun binding(activity: MainActivity) = activity.binding as MainScreenBinding

    @Test
    fun homeShowsThreeTabsAndTheImagesLeftFooter() {
        // With 2 free images, the footer reads the count in black.
        AdSettings.setFreeImagesGenerated(2)
        val activity = open().get()
        val b = binding(activity)
        assertEquals(3, b.pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.premiumBtnBN.visibility)
        assertEquals("You have 2 images left", b.footerText.text.toString())
        assertEquals(Color.parseColor("#000000"), b.footerText.currentTextColor)

        // A second screen is built after the count drops to 0, and its footer shows the count in
        // red.
        AdSettings.setFreeImagesGenerated(0)
        val zero = open().get()
        assertTrue(binding(zero).footerText.text.contains(" 0 "))
        assertEquals(Color.parseColor("#FF0000"), binding(zero).footerText.currentTextColor)
    }

    @Test
    fun backGoesFromMyWorkToTemplatesThenToTheExitSheet() {
        val activity = open().get()
        val pager = binding(activity).pager
        // Without smooth scrolling, the pager moves to page 1 at once.
        pager.setCurrentItem(1, false)
        // The first back returns to page 0. The second back, from page 0, shows the exit sheet in
        // mode 0.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is ExitSheetFragment && it.mode == 0 })
    }

    @Test
    fun templateClickStoresTheChoiceAndOpensTheGenerator() {
        // Cleared first, so a non-null id afterwards shows that the click set it.
        ImageState.templateId = null
        val activity = open().get()
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.example.aifaceswap.R.id.gridRecycler)
        // Polls for up to 10 seconds for the grid to fill before laying it out.
        val deadline = System.currentTimeMillis() + 10_000
        while ((grid.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ImageState.templateId != null)
        // All started intents are drained into class names, so the generator only has to be among
        // them. The list is the failure message if it is not.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ImageGeneratorScreen::class.java.name in started)
    }

    @Test
    fun drawerCardsShowTheirLabelsAndRateUsShowsTheRateSheet() {
        // This flag is static, so it is reset before the rate sheet is opened.
        ImageState.isRateOrDeleteSheetShowing = false
        val activity = open().get()
        val b = binding(activity)
        // Each of the eight drawer cards has its label TextView as its first child, compared with
        // the matching string resource.
        listOf(b.drawerFavoriteCard to R.string.drawer_favourites, b.drawerLocalizationCard to R.string.drawer_language,
            b.drawerRateUsCard to R.string.drawer_rate_us, b.drawerTermsCard to R.string.drawer_terms,
            b.drawerPrivacyCard to R.string.drawer_privacy, b.drawerMoreAppsCard to R.string.drawer_more_apps,
            b.drawerShareCard to R.string.drawer_share, b.drawerReportCard to R.string.drawer_report
        ).forEach { (card, label) -> assertEquals(activity.getString(label), (card.getChildAt(0) as TextView).text.toString()) }
        b.drawerRateUsCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is RateSheetFragment })
    }
}
