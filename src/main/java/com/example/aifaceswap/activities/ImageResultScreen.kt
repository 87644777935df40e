/*
 * Shows the finished image loaded from ImageState.cachedUri, with save, print, share, home and
 * back buttons that each hand an ImageResultAction its own code behind a debounce. Image state
 * lives in the shared ImageState object plus the companion flag previewShown. onSaveInstanceState
 * writes the Uris and the ready flag, and setupContent reads them back from the bundle. Free users
 * get a banner when online and a remove-watermark button unless the screen is in ready mode.
 * onDestroy resets the shared flags and either preloads or drops the cached native ad for the next
 * screen.
 */
package com.example.aifaceswap.activities

import app.ads.AdBannerManager
import app.ads.AdSettings
import app.ads.AdsState
import app.ads.NativeAdPreloader
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import click.DebouncedClickListener
import click.animatePress
import com.example.aifaceswap.R
import app.imageflow.RemoveWatermarkClickListener
import app.databinding.ImageResultBinding
import app.selvadex.ImageState
import app.imageflow.ActivityResultScreenBindingInflater
import app.imageflow.ImageResultAction
import app.imageflow.ResultAnimatorListener
import app.imageflow.ResultImageTarget
import app.network.ConnectionHelper
import app.ui.BaseActivity

class ImageResultScreen :
    BaseActivity<ImageResultBinding>(ActivityResultScreenBindingInflater) {

    companion object {
        /**
         * Shared by every instance; it is set when a ready-mode screen is shown and cleared in
         * onDestroy.
         */
        var previewShown = false
    }

    /**
     * Consulted in onResume; when true, free users don't see the remove-watermark button and
     * label.
     */
    var isRestored = false

    override fun initViews() {
        // A result screen opened while a ready-mode one has already been shown closes at once;
        // otherwise the connection check runs with action code 2.
        if (previewShown && ImageState.isReady) {
            finish()
        } else {
            ConnectionHelper.checkInternetConnection(this, ImageResultAction(this, 2))
        }
    }

    override fun setupContent(bundle: Bundle?) {

        // The banner goes up only for users who have neither purchased nor subscribed, with the
        // banner flag on and a network connected or connecting. In every other case the container
        // is removed from layout with GONE.
        var bannerShown = false
        if (!AdsState.isPurchased && !AdsState.isSubscribed) {
            if (AdSettings.isBannerOn) {
                val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivity.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
                if (isConnected) {
                    AdBannerManager.showBanner(this, binding?.bannerContainer, 4)
                    bannerShown = true
                }
            }
        }

        if (!bannerShown) {
            binding?.bannerContainer?.visibility = View.GONE
        }

        // Reads back the keys that onSaveInstanceState writes.
        bundle?.let { state ->
            ImageState.isReady = state.getBoolean("isPreview", false)
            // Free users get both the result and the watermark Uri back. For purchased or
            // subscribed users only the result Uri is restored, and shareUri keeps whatever value
            // it had.
            if (!AdsState.isPurchased && !AdsState.isSubscribed) {
                ImageState.cachedUri = state.getString("resultUri")?.let { Uri.parse(it) }
                ImageState.shareUri = state.getString("watermarkResultUri")?.let { Uri.parse(it) }
                ImageState.cachedUri?.let { showOriginalResult(it) }
            } else {
                val uri = state.getString("resultUri")?.let { Uri.parse(it) }
                ImageState.cachedUri = uri
                uri?.let { showOriginalResult(it) }
            }
        }

        binding?.premiumAnimation?.playAnimation()

        // Ready mode shows the download title and, further down, hides the save button. Otherwise
        // the title shows the original-image text and saving stays available.
        if (ImageState.isReady) {
            previewShown = true
            binding?.titleText?.text = getString(R.string.download)
        } else {
            binding?.titleText?.text = getString(R.string.original_image)
        }

        Log.e("BITMAP_TESS", "Purchased User in Image Result Screen: ${ImageState.cachedUri}")

        ImageState.cachedUri?.let { showOriginalResult(it) }

        binding?.apply {
            titleText.isSelected = true
            subtitleText.isSelected = true
            captionText.isSelected = true

            backBtn.animatePress()
            homeButton.animatePress()
            instaShareBtn.animatePress()
            facebookShareBtn.animatePress()
            whatsappShareBtn.animatePress()
            moreAppsShareBtn.animatePress()
            saveToDeviceBtn.animatePress(0.9f)
            printBtn.animatePress(0.9f)

            // Back, save, home and print ignore repeat taps within 500 ms, while the four share
            // buttons use 1500 ms. The number passed to each ImageResultAction picks which action
            // runs.
            backBtn.setOnClickListener(DebouncedClickListener(500L, ImageResultAction(this@ImageResultScreen, 3)))
            saveToDeviceBtn.setOnClickListener(DebouncedClickListener(500L, ImageResultAction(this@ImageResultScreen, 4)))
            homeButton.setOnClickListener(DebouncedClickListener(500L, ImageResultAction(this@ImageResultScreen, 8)))
            printBtn.setOnClickListener(DebouncedClickListener(500L, ImageResultAction(this@ImageResultScreen, 9)))
            instaShareBtn.setOnClickListener(DebouncedClickListener(1500L, ImageResultAction(this@ImageResultScreen, 10)))
            facebookShareBtn.setOnClickListener(DebouncedClickListener(1500L, ImageResultAction(this@ImageResultScreen, 11)))
            whatsappShareBtn.setOnClickListener(DebouncedClickListener(1500L, ImageResultAction(this@ImageResultScreen, 12)))
            moreAppsShareBtn.setOnClickListener(DebouncedClickListener(1500L, ImageResultAction(this@ImageResultScreen, 13)))

            freeUserBtn.setOnClickListener(RemoveWatermarkClickListener(this@ImageResultScreen, 1))
        }

        if (ImageState.isReady) {
            binding?.saveToDeviceBtn?.visibility = View.GONE
        } else {
            binding?.saveToDeviceBtn?.visibility = View.VISIBLE
        }
    }

    fun playLottieAnimation() {
        binding?.resultAnimation?.apply {
            addAnimatorListener(ResultAnimatorListener(this@ImageResultScreen))
        }
        binding?.resultAnimation?.playAnimation()
    }

    /**
     * Glide skips both its memory and disk caches, so every call decodes the Uri afresh instead of
     * reusing an earlier image. The result goes to ResultImageTarget.
     */
    fun showOriginalResult(uri: Uri) {
        Log.e("BITMAP_TESS", "showOriginalResultBitmap Function Uri: " + uri)
        val requestBuilder = com.bumptech.glide.Glide.with(this)
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
        requestBuilder.into(ResultImageTarget(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Back has already let the processing screen behind close itself; any other way out must
        // not close the next processing screen.
        ImageState.isCropped = false
        // For a free user with native ads on and a connection, a native ad is preloaded only if
        // none is cached. When offline, for premium users, or with the flag off, the cached ad is
        // dropped.
        if (!AdsState.isPurchased && !AdsState.isSubscribed && AdSettings.isNativeOn) {
            val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivity.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

            if (isConnected) {
                if (NativeAdPreloader.cachedNativeAd == null) {
                    NativeAdPreloader.preloadNativeAd(this)
                }
            } else {
                NativeAdPreloader.cachedNativeAd = null
            }
        } else {
            NativeAdPreloader.cachedNativeAd = null
        }
        // Clearing both flags lets the next result screen start outside ready mode and pass the
        // check in initViews.
        ImageState.isReady = false
        previewShown = false
    }

    override fun onResume() {
        super.onResume()

        // Raised on every resume; ImageProcessingScreen.onResume finishes itself while this is
        // true and then lowers it.
        ImageState.isCropped = true
        val isAdFree = AdsState.isPurchased || AdsState.isSubscribed

        binding?.run {
            // Ad-free users never see the banner or the remove-watermark controls. Free users lose
            // the remove-watermark controls only in ready mode or once isRestored is true.
            if (isAdFree) {
                bannerContainer.visibility = View.GONE
                premiumAnimation.visibility = View.VISIBLE

                freeUserBtn.visibility = View.GONE
                freeUserLabel.visibility = View.GONE
            } else {
                premiumAnimation.visibility = View.INVISIBLE

                if (ImageState.isReady || isRestored) {
                    freeUserBtn.visibility = View.GONE
                    freeUserLabel.visibility = View.GONE
                } else {
                    freeUserBtn.visibility = View.VISIBLE
                    freeUserLabel.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Premium users don't get the watermark Uri saved, which matches what setupContent restores
     * for them. Each Uri is stored in its string form and skipped when null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isPreview", ImageState.isReady)
        if (!AdsState.isPurchased && !AdsState.isSubscribed) {
            ImageState.cachedUri?.let { outState.putString("resultUri", it.toString()) }
            ImageState.shareUri?.let { outState.putString("watermarkResultUri", it.toString()) }
        } else {
            ImageState.cachedUri?.let { outState.putString("resultUri", it.toString()) }
        }
    }
}
