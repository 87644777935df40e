package com.example.aifaceswap.activities

import android.os.Looper
import android.widget.TextView
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Agree without the tick stays with the code's message; with it, terms are accepted and the app goes on. */
@RunWith(RobolectricTestRunner::class)
class PrivacyScreenTest {
    @Before
    fun setUp() {
        resetStartState()
        CodecFactory.instance = CodecFactory(18)
        CodecFactory.preferences = startPrefs()
    }

    @Test
    fun agreeNeedsTheTick() {
        val screen = Robolectric.buildActivity(PrivacyScreen::class.java).setup().get()
        val binding = screen.binding!!
        val app = shadowOf(RuntimeEnvironment.getApplication())

        binding.agreeBtn.performClick()
        repeat(200) { // the toast is handed to the main thread from a worker thread
            if (ShadowToast.getLatestToast() == null) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertFalse(startPrefs().getBoolean("setPrivacyAccepted", false))
        assertNull(app.nextStartedActivity)
        val toastText = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.bottom_msg_title).text // the status toast shows its message there
        assertEquals(screen.getString(R.string.privacy_send_toast), toastText.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the click debounce
        binding.checkBox.isChecked = true
        binding.agreeBtn.performClick()
        val next = pumpUntilStarted()
        assertTrue(startPrefs().getBoolean("setPrivacyAccepted", false))
        assertEquals(OnboardingScreen::class.java.name, next?.component?.className)
    }
}
