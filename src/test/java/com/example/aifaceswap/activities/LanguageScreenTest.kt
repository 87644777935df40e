/*
 * Walks through the language screen: the list filters as text is typed, the picked language is
 * stored and applied, and the privacy screen opens. setUp resets the start state and points
 * CodecFactory at the start preferences, which the test reads back at the end. tearDown sets the
 * default locale back to English, because applying the choice changes the process-wide Locale
 * default that later tests would otherwise inherit.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.os.Looper
import android.view.View
import app.ads.AdSettings
import app.prefs.CodecFactory
import com.zeugmasolutions.localehelper.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The language list filters as typed; the chosen language is stored and applied, privacy comes next. */
@RunWith(RobolectricTestRunner::class)
class LanguageScreenTest {
    @Before
    fun setUp() {
        resetStartState()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = startPrefs()
        AdSettings.splashInterstitialEnabled = true // as the splash leaves it on a first run
    }

    @After
    fun tearDown() = Locale.setDefault(Locale.ENGLISH)

    @Test
    fun chosenLanguageIsStoredAndPrivacyComesNext() {
        val controller = Robolectric.buildActivity(PhotoSwapLocalization::class.java).setup()
        val screen = controller.get()
        val binding = screen.binding!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no native ad: no placeholder", View.GONE, binding.nativeAdBinding!!.shimmerLayout.visibility)
        // A filter with no match followed by an empty one checks that the full list comes back and
        // textView48 is hidden again.
        binding.editText.setText("zzz")
        binding.editText.setText("")
        assertEquals(View.VISIBLE, binding.langRecyclerView.visibility)
        assertEquals(View.GONE, binding.textView48.visibility)
        binding.editText.setText("fre")
        // The text fre leaves exactly one language in the adapter.
        assertEquals(1, screen.adapter!!.items!!.size)
        // The list has to be measured and laid out before position 0 has a view holder to click.
        binding.langRecyclerView.measure(0, 0)
        binding.langRecyclerView.layout(0, 0, 1080, 1920)
        binding.langRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("fr", screen.selectedLanguage)

        // Confirming with the card stores the choice and opens the next screen.
        binding.card.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(startPrefs().getBoolean("lang_selected", false))
        val app = RuntimeEnvironment.getApplication()
        // LocaleHelper keeps its choice in preferences named after its own class, under the key
        // read below.
        val localePrefs = app.getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)
        assertEquals("fr", localePrefs.getString("Locale.Helper.Selected.Language", null))
        assertEquals("fr", Locale.getDefault().language)
        // The next screen is read from the application shadow rather than the activity's.
        assertEquals(PrivacyScreen::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The screen that the language change recreated would otherwise answer the next test's connection changes.
        controller.pause().stop().destroy()
    }
}
