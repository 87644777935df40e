package com.example.aifaceswap.activities

import app.ads.BillingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Next pages through the onboarding, the last next or skip ends it (premium offer for free users, home for paid). */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    @Before
    fun setUp() = resetStartState()

    @Test
    fun nextPagesAndSkipEnds() {
        val screen = Robolectric.buildActivity(OnboardingScreen::class.java).setup().get()
        val binding = screen.binding!!
        val app = shadowOf(RuntimeEnvironment.getApplication())

        binding.nextBtn.performClick()
        binding.nextBtn.performClick()
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(null, app.nextStartedActivity)
        binding.nextBtn.performClick() // last page: onboarding ends, a free user gets the premium offer
        assertTrue(app.nextStartedActivity!!.component!!.className.contains(".premiumscreens."))

        BillingHelper.purchased = true
        binding.skipBtn.performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }
}
