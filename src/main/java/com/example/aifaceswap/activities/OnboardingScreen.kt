package com.example.aifaceswap.activities

import animation.ScaleAnimator

import androidx.core.content.ContextCompat as ContextColors

import paging.PageSelectedListener

import android.content.Intent
import android.os.Bundle

import com.example.aifaceswap.R

import app.imageflow.ClickHandler
import app.imageflow.OnboardingBindingInflater

import gallery.ImagePagerAdapter

import app.ads.BillingHelper
import app.ads.AdSettings

import app.ui.BaseActivity

import app.databinding.OnboardingScreenBinding

import app.navigation.AppHelpers

import java.util.ArrayList

class OnboardingScreen : BaseActivity<OnboardingScreenBinding>(OnboardingBindingInflater) {
    var pagerAdapter: ImagePagerAdapter? = null
    var buttonText: String? = null
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Back press moves the pager one page back
    override fun initViews() {
        // On the first page back does nothing here, so the screen is not closed by back.
        val current = binding?.viewPager?.currentItem ?: 0
        if (current > 0) {
            binding?.viewPager?.setCurrentItem(current - 1) // move back
        }
    }


    override fun setupContent(savedInstanceState: Bundle?) {

        // initializing status bar color
        window.setStatusBarColor(ContextColors.getColor(this, R.color.theme_purple))

        // initialising array
        val images = listOf(
            R.drawable.onboard_one,
            R.drawable.onboard_two,
            R.drawable.onboard_three
        )

        // assigning this array to ImagePagerAdapter
        pagerAdapter = ImagePagerAdapter(images)

        // initializing viewpager and dots indicator
        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = pagerAdapter
            // attach the dots indicator to the pager
            val wormDotsIndicator = binding?.dotsIndicator
            // The dots indicator is attached only when the layout provides one.
            if (wormDotsIndicator != null) {
                wormDotsIndicator.setViewPager(viewPager)
            }
            val pageListener = PageSelectedListener(this, 1)
            viewPager.addOnPageChangeListener(pageListener)
        }


        // initializing prev, next and skip buttons
        binding?.let {
            // Scale 1.0 over 0 ms, unlike next and skip at 0.9 over 100 ms.
            ScaleAnimator(it.prevBtn, 1.0f, 0L)
            ScaleAnimator(it.nextBtn, 0.9f, 100L)
            ScaleAnimator(it.skipBtn, 0.9f, 100L)

            // assigning to buttonText variable, get_started string.
            buttonText = this.getString(R.string.get_started)
        }

        // onclick listeners to buttons
        binding?.let { binding ->
            binding.nextBtn.setOnClickListener(ClickHandler(0, binding, this))

            binding.prevBtn.setOnClickListener {
                val currentItem = binding.viewPager.currentItem
                // Clamped at 0, e.g. from page 0 it stays on page 0 rather than going to -1.
                val previousItem = maxOf(currentItem - 1, 0) // ensure it doesn't go below 0
                binding.viewPager.currentItem = previousItem
            }

            binding.skipBtn.setOnClickListener {
                // Skipping goes through the same path as finishing the last page.
                completeOnboarding()
            }


        }


    }

    // Function to navigate to premium screen
    fun completeOnboarding() {
        // Paid users go straight to MainActivity and onboarding is finished; free users open the
        // premium screen with this screen left on the back stack.
        if (BillingHelper.isSubscribed || BillingHelper.isLifetimePurchased) {
            // Complete onboarding and navigate to MainActivity
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            AppHelpers.openPremiumScreen(
                this, AdSettings.premiumScreenNumber, false
            )


        }
    }

}
