/*
 * Runs a search screen: a result list fed by a SearchAdapter that reports back to this activity as
 * its SearchCallback, a filtered search field, and an optional native ad. setupContent decides the
 * ad first, then sets up the list, the field and the animations, attaches listeners, and last asks
 * the lazily built ImageListViewModel to fetch images, with results reported through
 * SearchScreenCallback. Each onResume launches a coroutine that refreshes the offline banner.
 */
package com.example.aifaceswap.activities

import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputFilter

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import adapters.SearchAdapter
import adapters.SearchCallback
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.LargeNativeAdLoader
import animation.ScaleAnimator
import app.imageflow.OfflineBannerUpdate
import app.ui.BaseActivity
import app.galberio.ImageListViewModel
import app.databinding.SearchScreenBinding
import app.extensions.hideView
import animation.AnimationUtils2
import app.imageflow.SearchScreenCallback
import app.imageflow.SearchScreenBindingInflater
import app.imageflow.ServiceResolver
import app.imageflow.TextInputWatcher
import click.DebouncedClickListener
import click.PressAnimator
import ui.ServiceResolverHolder

class SearchScreen : BaseActivity<SearchScreenBinding>(SearchScreenBindingInflater), SearchCallback {

    /**
     * Built on the first read of value, with SYNCHRONIZED locking so concurrent first reads create
     * one instance. ServiceResolver supplies the initializer.
     */
    val imageListViewModel: Lazy<ImageListViewModel> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ServiceResolver(this, 1)
    )



    var searchAdapter: SearchAdapter? = null

    override fun initViews() {
        finish()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        val adsAvailable =
            !BillingHelper.isPremium &&
                    !BillingHelper.isTrial &&
                    AdSettings.isNativeOn

        // Becomes true only when all three ad conditions hold and a network is connected or
        // connecting; every other path hides the placeholder.
        var adShown = false
        if (adsAvailable) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val hasInternet =
                connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

            if (hasInternet) {
                val shimmer = binding?.nativeAdBinding!!.shimmerLayout
                val holder = binding?.nativeAdBinding!!.nativeAdView
                LargeNativeAdLoader.loadNativeAd(this, shimmer, holder)

                adShown = true
            }

        }

        if (!adShown) {
            binding?.placeholderLayout?.let { it.hideView() }
        }

        binding?.apply {
            resultList.layoutManager = LinearLayoutManager(this@SearchScreen)
            // The adapter starts with an empty list.
            searchAdapter = SearchAdapter(ArrayList(), this@SearchScreen)
            resultList.adapter = searchAdapter


            // LengthFilter truncates typed or pasted input beyond 50 characters.
            val maxQueryLength = 50
            searchField.filters = arrayOf(InputFilter.LengthFilter(maxQueryLength))

            try {
                searchField.filters = arrayOf(ServiceResolverHolder())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            PressAnimator.attach(searchIcon, 0f, 3)
            PressAnimator.attach(backBtn, 0f, 3)
            ScaleAnimator(noResultImg, 0.93f, 400)
            AnimationUtils2.animateView(noResultHeading, 330)


            topBar.playAnimation()
        }

        // The watcher and the back-button listener are attached only after the binding setup
        // above.
        binding?.searchField?.addTextChangedListener(TextInputWatcher(this, 1))
        binding?.backBtn?.setOnClickListener(
            DebouncedClickListener(
                500L,
                SearchScreenCallback(this, 1)
            )
        )

        // Reading value here creates the view model if no earlier access has done so. This runs
        // after the adapter and listeners are in place.
        imageListViewModel.value.fetchImagesThen(SearchScreenCallback(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope cancels this coroutine when the activity is destroyed, and a new one
        // starts on every resume.
        lifecycleScope.launch {
            OfflineBannerUpdate.refreshBanner(this@SearchScreen)
        }
    }


}
