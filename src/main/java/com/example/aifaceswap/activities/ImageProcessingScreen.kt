/*
 * Runs the waiting screen shown while an image is generated. setupContent starts the background
 * loading and observing coroutines, hides the native ad slot when ads aren't allowed, and drives
 * the progress bar through animateProgress. On each resume a non-premium user gets
 * progressRunnable posted once to the main handler, and each pause removes it again.
 * saveWatermarkBitmap writes the composed preview into the cache directory and stores its
 * shareable Uri in ImageState. The screen closes itself on resume while ImageState.isCropped is
 * set, a flag ImageResultScreen raises in its own onResume.
 */
package com.example.aifaceswap.activities

import actions.BackClickAction
import app.ads.AdSettings
import app.ads.AdsState
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import animation.ScaleAnimator
import click.DebouncedClickListener
import com.example.aifaceswap.R
import com.google.android.material.card.MaterialCardView
import app.databinding.ActivityImageProcessingBinding
import app.extensions.hideView as hideViewOnce
import app.selvadex.ImageState
import app.imageflow.DialogDismissListener
import app.imageflow.ResultScreenClickListener
import app.imageflow.ImageProcessingBindingInflater
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import runnables.ActivityRunnable
import app.ui.BaseActivity
import java.io.File
import java.io.FileOutputStream

class ImageProcessingScreen :
    BaseActivity<ActivityImageProcessingBinding>(ImageProcessingBindingInflater) {

    companion object {
        const val INITIAL_PROGRESS = 0
    }

    /**
     * Mirror of the bar's position, written by animateProgress at each step; the JVM setter is
     * renamed to setProgressValue.
     */
    @set:JvmName("setProgressValue") var progress = 0
    /**
     * Handle to the coroutine animating the bar, so a later setupContent can cancel it before
     * starting another.
     */
    var progressJob: Job? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True once progressRunnable has been posted since the last onPause; it keeps onResume from
     * posting it a second time.
     */
    var progressPosted = false
    val progressRunnable: Runnable = ActivityRunnable(this, 24)

    /**
     * Builds and shows a dialog with resume, discard and cancel cards; back and outside taps can't
     * dismiss it, so only its card listeners close it.
     */
    override fun initViews() {
        // Any exception while inflating, building or showing is caught and ignored below, and the
        // screen then carries on without the dialog.
        try {
            // The listeners are created before the dialog exists, so they get this holder, which
            // is filled once create() returns.
            val dialogRef = Ref.ObjectRef<AlertDialog>()
            val alertDialogBuilder = AlertDialog.Builder(this)

            val inflater = LayoutInflater.from(this)
            val dialogView = inflater.inflate(R.layout.cancel_create_image_dialog_layout, null)
            dialogView.parent?.let { (it as ViewGroup).removeAllViews() }

            val cardResume = dialogView.findViewById<MaterialCardView>(R.id.resume_cv)
            val cardDiscard = dialogView.findViewById<MaterialCardView>(R.id.discard_cv)
            val cardCancel = dialogView.findViewById<MaterialCardView>(R.id.cancel_cv)

            cardResume?.setOnClickListener(DialogDismissListener(0, dialogRef))
            cardDiscard?.setOnClickListener(ResultScreenClickListener(dialogRef, this, 1))
            cardCancel?.setOnClickListener(DialogDismissListener(1, dialogRef))

            alertDialogBuilder.setView(dialogView)
            val dialog = alertDialogBuilder.create()
            dialogRef.element = dialog

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

        } catch (_: Exception) {}
    }

    override fun setupContent(bundle: Bundle?) {

        // The native ad space stays only when the user has neither purchased nor subscribed, the
        // native flag is on and a network is connected or connecting; any failed check hides the
        // container.
        var isNativeAllowed = false
        if (!AdsState.isPurchased && !AdsState.isSubscribed) {
            if (AdSettings.isNativeOn) {
                val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivity.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
                isNativeAllowed = isConnected
            }
        }

        if (!isNativeAllowed) {
            binding?.nativeAdContainer?.hideViewOnce()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            app.imageflow.LoadBitmapTask(this@ImageProcessingScreen).run()
        }

        lifecycleScope.launch {
            app.imageflow.ImageFlowObserver(this@ImageProcessingScreen).run()
        }

        binding?.apply {

            titleText.isSelected = true
            subtitleText.isSelected = true

            loadingAnimation.playAnimation()
            ScaleAnimator(backBtn, 0.8f, 200L)

            // Bar and step label restart from zero, and any earlier animation job is cancelled
            // first so two coroutines never write the bar at once.
            progressBar.progress = 0
            stepCountText.text = "0/4"
            progressJob?.cancel()
            progressJob = lifecycleScope.launch {
                app.imageflow.animateProcessingProgress(this@ImageProcessingScreen)
            }

            premiumAnimation.playAnimation()
        }

        binding?.backBtn?.setOnClickListener(DebouncedClickListener(500L, BackClickAction(this, 21)))

        lifecycleScope.launch(Dispatchers.IO) {
            app.imageflow.ObserveProcessResultTask(this@ImageProcessingScreen)
        }

        // Counted each time setupContent runs.
        AdSettings.setFreeImagesGenerated(AdSettings.getFreeImagesGenerated() + 1)

    }

    /**
     * Needs ImageState.originalBitmap to be non-null, or the !! throws before anything is written.
     * Composition runs on Dispatchers.Default, while the file write stays on the caller's
     * dispatcher. The timestamped name gives each call its own cache file. PNG is lossless, so the
     * quality argument 100 has no effect. getUriForFile throws if no provider with the
     * "<packageName>.provider" authority is declared.
     */
    suspend fun saveWatermarkBitmap(baseBitmap: Bitmap) {
        val logo = ImageState.originalBitmap!!
        ImageState.previewBitmap = withContext(Dispatchers.Default) {
            app.selvadex.OverlayComposer(baseBitmap, logo, 20).compose()
        }
        Log.e("BITMAP_TESS", "Watermark Bitmap: " + ImageState.previewBitmap)

        val filename = "shared_watermark_image_${System.currentTimeMillis()}.png"
        val file = File(cacheDir, filename)
        FileOutputStream(file).use { stream ->
            ImageState.previewBitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        }

        val uri = FileProvider.getUriForFile(this, "${packageName}.provider", file)
        ImageState.shareUri = uri
        Log.e("BITMAP_TESS", "Watermark Bitmap Uri: " + ImageState.shareUri)
    }

    /** Opens the result screen once the interstitial is over. */
    fun showResultScreen() {
        startActivity(android.content.Intent(this, ImageResultScreen::class.java))
    }

    /**
     * Steps through from..to inclusive and waits 200 ms before each value, so animateProgress(0,
     * 24) takes 25 steps, about 5 s. Each delay is a cancellation point, so cancelling progressJob
     * stops the loop at the next step. Status text bands are 0–24, 25–49, 50–75 and 76–100; any
     * value outside 0..100 falls to the generating-image text.
     */
    suspend fun animateProgress(from: Int, to: Int) {
        for (i in from..to step 1) {
            delay(200)

            progress = i
            binding?.progressBar?.progress = i

            val newText = when (i) {
                in 0..24   -> getString(R.string.reticulating_splines)
                in 25..49  -> getString(R.string.calling_galactic_spirits)
                in 50..75  -> getString(R.string.summoning_cosmic_dice)
                in 76..100 -> getString(R.string.conjuring_divine_embellishments)
                else       -> getString(R.string.generating_image_dots)
            }
            binding?.statusText?.text = newText
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressJob?.cancel()
    }

    /**
     * Removing the runnable and clearing the flag lets the next onResume post it again; premium
     * users never had it posted.
     */
    override fun onPause() {
        super.onPause()

        if (!AdsState.isPurchased && !AdsState.isSubscribed) {
            progressPosted = false
            mainHandler.removeCallbacks(progressRunnable)
        }
    }

    override fun onResume() {
        super.onResume()

        // Premium users see the premium animation and lose the native ad slot. Others get the
        // animation INVISIBLE, which keeps its layout space.
        if (AdsState.isPurchased || AdsState.isSubscribed) {
            binding?.nativeAdContainer?.hideViewOnce()
            binding?.premiumAnimation?.visibility = View.VISIBLE
        } else {
            binding?.premiumAnimation?.visibility = View.INVISIBLE
        }

        // ImageResultScreen.onResume raises this flag, so coming back here from the result screen
        // finishes this screen and lowers the flag again.
        if (ImageState.isCropped) {
            finish()
            ImageState.isCropped = false
        }

        if (!AdsState.isPurchased && !AdsState.isSubscribed && !progressPosted) {
            progressPosted = true
            mainHandler.post(progressRunnable)
        }

    }
}
