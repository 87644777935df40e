/*
 * Launches the splash AiWelcomeScreen after resetStartState and catches the first activity it
 * starts with pumpUntilStarted. With empty preferences that is PhotoSwapLocalization, and the
 * splash finishes. With language, privacy and first-time flags already stored it is MainActivity.
 * Both paths leave setFirstTimeUser at 1.
 */
package com.example.aifaceswap.activities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The splash sets up the app and routes a new user to the language screen, a returning one home. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before
    fun setUp() = resetStartState()

    @Test
    fun freshStartReachesLanguageScreen() {
        val launcher = Robolectric.buildActivity(AiWelcomeScreen::class.java).setup().get()
        val next = pumpUntilStarted()
        assertEquals(PhotoSwapLocalization::class.java.name, next?.component?.className)
        assertTrue(launcher.isFinishing)
        // A fresh start records the user as seen by writing 1.
        assertEquals(1, startPrefs().getInt("setFirstTimeUser", 0))
    }

    @Test
    fun returningUserGoesStraightHome() {
        startPrefs().edit().putBoolean("lang_selected", true).putBoolean("setPrivacyAccepted", true)
            .putInt("setFirstTimeUser", 1).commit()
        Robolectric.buildActivity(AiWelcomeScreen::class.java).setup()
        val next = pumpUntilStarted()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(1, startPrefs().getInt("setFirstTimeUser", 0))
    }
}
