/*
 * Shows favourite templates in a two-column staggered grid. setupContent gets the shared
 * TemplateViewModel, attaches an adapter that starts empty and observes the templates LiveData, so
 * FavouriteTemplatesResultHandler reacts to each update. A banner appears only for users with
 * neither purchase flag, with banners enabled and a network connection. onResume sets the loading
 * view from the same purchase flags.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdBannerManager
import app.ads.AdSettings
import app.ads.BillingHelper
import animation.AnimationUtils2
import click.DebouncedClickListener
import app.databinding.FavouriteTemplatesBinding
import animation.ScaleAnimator
import app.galberio.GalbeRioViewModel
import app.galberio.CallbackObserver
import templates.TemplateViewModel
import app.gallery.ImageListAdapter
import app.imageflow.ActionHandler
import app.imageflow.FavouriteTemplatesBindingInflater
import app.imageflow.FavouriteTemplatesResultHandler
import app.ui.BaseActivity
import com.example.aifaceswap.AiImageApplication

class FavouriteTemplatesScreen :
    BaseActivity<FavouriteTemplatesBinding>(::FavouriteTemplatesBindingInflater) {
    override fun initViews() {
        finish()
    }

    var viewModel: GalbeRioViewModel? = null
    var favouritesRepository: TemplateViewModel? = null
    var templateAdapter: ImageListAdapter? = null

    override fun setupContent(savedInstanceState: Bundle?) {
        // The instance is created here with this activity as argument only when none exists yet.
        // Otherwise the existing one is reused.
        if (TemplateViewModel.instance == null) {
            TemplateViewModel.instance = TemplateViewModel(this)
        }
        favouritesRepository = TemplateViewModel.instance

        val application = this.getApplication() as AiImageApplication
        this.viewModel = application.lazyViewModel.value

        binding?.let {
            ScaleAnimator(it.noFavoriteImg, 0.93f, 400L)
            AnimationUtils2.animateView(it.noFavoriteHeading, 330L)
            ScaleAnimator(it.backBtn, 0.8f, 200L)
            it.loadingView.playAnimation()
        }

        // Initialize RecyclerView
        val items = ArrayList<Any?>()
        // The !! relies on the instance assigned above. The adapter starts with the empty items
        // list.
        this.templateAdapter = ImageListAdapter(
            this, items, favouritesRepository!!,
            ActionHandler(this, 0)
        )

        binding?.recyclerView?.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        binding?.recyclerView?.setAdapter(templateAdapter)

        // With this activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed on destroy.
        favouritesRepository?.templates?.observe(
            this@FavouriteTemplatesScreen,
            CallbackObserver(1, FavouriteTemplatesResultHandler(this, 1))
        )
        binding?.backBtn?.setOnClickListener(
            DebouncedClickListener(500L, FavouriteTemplatesResultHandler(this, 0))
        )
        // When any condition fails, offlineView is set to GONE so it takes no layout space.
        if (!BillingHelper.isAppPurchased && !BillingHelper.isAppPurchasedForever &&
            AdSettings.isBannerOn
        ) {
            val cm =
                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // offline here.
            val activeNetwork = cm.getActiveNetworkInfo()
            val isConnected =
                activeNetwork != null && activeNetwork.isConnectedOrConnecting()
            if (isConnected) {
                AdBannerManager.showBanner(this, binding?.offlineView, 4)
            } else {
                binding?.offlineView?.setVisibility(View.GONE)
            }
        } else {
            binding?.offlineView?.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Purchasers get VISIBLE and others INVISIBLE. Unlike GONE, INVISIBLE still keeps the
        // view's layout space.
        if (BillingHelper.isAppPurchased || BillingHelper.isAppPurchasedForever) {
            binding?.loadingView?.setVisibility(View.VISIBLE)
        } else {
            binding?.loadingView?.setVisibility(View.INVISIBLE)
        }
    }
}
