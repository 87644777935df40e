/*
 * Shows a template preview while background coroutines load the source bitmap, observe the
 * template flow, run the compress task and watch for the processing result. Each coroutine runs in
 * lifecycleScope, so destroying the activity cancels it. Screen-wide state is shared through
 * ImageState, such as the template URL, the preview bitmap, the share URI and the crop flag, and
 * through the AdsState premium flags. The companion helpers write into this activity's progress
 * field and binding. They also build a watermarked PNG in the cache directory for sharing through
 * FileProvider.
 */
package com.example.aifaceswap.activities

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions


import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import com.example.aifaceswap.R

import com.google.android.material.card.MaterialCardView

import app.ads.AdBannerManager
import app.ads.AdSettings
import app.ads.AdsState

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

import app.selvadex.ImageState
import app.selvadex.OverlayComposer

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream

class TemplateProcessingScreen : app.ui.BaseActivity<app.databinding.TemplateProcessingBinding>(app.imageflow.TemplateProcessingBindingInflater) {

    /**
     * Holds the coroutine running ImageCompressTask, so setupContent can cancel an earlier run
     * before starting another.
     */
    var progressJob: kotlinx.coroutines.Job? = null

    companion object {
        const val INITIAL_PROGRESS = 0

        @JvmStatic
        suspend fun createWatermarkUri(
            bitmap: Bitmap,
            activity: TemplateProcessingScreen
        ) {
            val baseBitmap = bitmap
            // Requires originalBitmap (the watermark) to be set before this is called, otherwise it throws.
            val watermarkBitmap = ImageState.originalBitmap!!

            // Composition runs on the Default dispatcher because it is CPU-bound bitmap work, and
            // its result replaces any earlier preview in shared ImageState.
            ImageState.previewBitmap = withContext(Dispatchers.Default) {
                OverlayComposer(
                    baseBitmap = baseBitmap,
                    overlayBitmap = watermarkBitmap,
                    margin = 20
                ).compose()
            }
            Log.e("BITMAP_TESS", "Watermark Bitmap: ${ImageState.previewBitmap}")

            // The timestamp gives each call its own cache file, so a URI handed out earlier still
            // points at its own image.
            val file = File(activity.cacheDir, "shared_watermark_image_${System.currentTimeMillis()}.png")
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // 100 has no effect on the output.
            FileOutputStream(file).use { out ->
                ImageState.previewBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            // The authority must match a FileProvider declared as packageName plus ".provider",
            // otherwise getUriForFile throws IllegalArgumentException.
            ImageState.shareUri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.provider",
                file
            )
            Log.e("BITMAP_TESS", "Watermark Bitmap Uri: ${ImageState.shareUri}")
        }

        /**
         * Steps from start to end inclusive, one value per delay: start 0 and end 3 shows 0, 1, 2,
         * 3, taking 2 s for free users and 0.8 s for premium. If start is above end, nothing is
         * updated.
         */
        @JvmStatic
        suspend fun animateProgress(
            activity: TemplateProcessingScreen,
            start: Int,
            end: Int
        ) {
            var current = start
            while (current <= end) {
                // Premium users see the progress advance faster
                if (AdsState.isPremium || AdsState.isSubscribed) {
                    delay(200)
                } else {
                    delay(500)
                }

                activity.progress = current // update TemplateProcessingScreen's progress variable
                activity.binding?.progressBar?.progress = current // update UI
                activity.binding?.percentText?.text = "$current%"

                // Breaking before the increment keeps current from passing end, and avoids
                // overflow when end is Int.MAX_VALUE.
                if (current == end) break
                current++
            }
        }
    }

    /**
     * Activity already has a setProgress(int) method, so the JVM setter is renamed to
     * setProgressValue to avoid clashing with it.
     */
    @set:JvmName("setProgressValue") var progress = INITIAL_PROGRESS

    override fun initViews() {
        // The listeners are created before the dialog exists, so they get this holder and see the
        // dialog once element is assigned below.
        val dialogRef = Ref.ObjectRef<AlertDialog?>()
        // Any exception while building or showing the dialog is swallowed, and the screen
        // continues without it.
        try {
            val alertDialogBuilder = AlertDialogBuilder(this)
            val layoutInflater = LayoutInflater.from(this)
            val dialogView: View? =
                layoutInflater.inflate(R.layout.template_processing_bottom_screen, null)

            // With a null root, inflate returns a view with no parent, so this branch normally
            // does nothing.
            val parent = dialogView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeAllViews()
            }

            val btnDismiss = dialogView?.findViewById<MaterialCardView>(R.id.cancel_templates_card)
            val btnApplyTemplates =
                dialogView?.findViewById<MaterialCardView>(R.id.apply_template_card)
            val btnKeepAdjustmentsNoButton =
                dialogView?.findViewById<MaterialCardView>(R.id.keep_adjustments_card)
            btnDismiss?.setOnClickListener(app.imageflow.DialogDismissListener(3, dialogRef))
            btnApplyTemplates?.setOnClickListener(
                app.imageflow.ApplyTemplatesClickListener(
                    this,
                    dialogRef
                )
            )
            btnKeepAdjustmentsNoButton?.setOnClickListener(
                app.imageflow.DialogDismissListener(
                    4,
                    dialogRef
                )
            )
            alertDialogBuilder.setView(dialogView)
            val alertDialog = alertDialogBuilder.create()
            dialogRef.element = alertDialog
            // Back presses and outside taps do not close the dialog, so only the card listeners
            // act on it.
            alertDialog.setCancelable(false)
            dialogRef.element!!.setCanceledOnTouchOutside(false)
            // A transparent window background lets the layout's own card shape show without the
            // default dialog frame.
            dialogRef.element!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogRef.element!!.show()
        } catch (_: Exception) {
        }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.IO) { app.imageflow.loadBitmap(this@TemplateProcessingScreen) }

        lifecycleScope.launch { app.imageflow.observeTemplateFlow(this@TemplateProcessingScreen) }

        // Cancelling first means a repeated setupContent call does not leave two compress tasks
        // updating the same progress.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch { app.imageflow.ImageCompressTask(this@TemplateProcessingScreen).run() }

        lifecycleScope.launch(Dispatchers.IO) { app.imageflow.ProcessResultObserver(this@TemplateProcessingScreen).run() }

        val previewUrl = com.example.aifaceswap.api.instance.RemoteHosts.assets + ImageState.templateUrl

        binding?.previewImage?.let { previewImage ->
            binding?.root?.context?.let { ctx ->
                Glide.with(ctx).load(previewUrl)
                    .transition(
                        DrawableTransitionOptions.withCrossFade(300)
                    ).into(previewImage)
            }
        }

        // The decrement stops at zero: 3 becomes 2, while 0 stays 0 instead of going negative.
        val currentCount = AdSettings.getFreeImagesGenerated()
        if (currentCount > 0) {
            AdSettings.setFreeImagesGenerated(currentCount - 1)
        }

        binding?.instructionsText?.let {
            // Each bold span covers only the text appended just before it, from length minus that
            // text's length up to length. With an empty builder and a 10-char text1, the span is 0
            // to 10.
            val builder = android.text.SpannableStringBuilder()

            val text1 = getString(R.string.header_before_processing) + "\n\n"
            builder.append(text1)
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the description appended next from inheriting the
            // bold style.
            builder.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                builder.length - text1.length,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(getString(R.string.description_before_processing))

            val text2 = getString(R.string.note_processing)
            builder.append(text2)
            builder.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                builder.length - text2.length,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(getString(R.string.note_description_processing) + "\n\n")

            val text3 = getString(R.string.note_hint_processing)
            builder.append(text3)
            builder.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                builder.length - text3.length,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            it.text = builder
        }

        binding?.continueButton?.setOnClickListener(
            app.imageflow.TemplateProcessingClickListener(
                this@TemplateProcessingScreen,
                0
            )
        )

        // Premium or subscribed users get no upsell card, offer text or continue button.
        if (AdsState.isPremium || AdsState.isSubscribed) {
            binding?.freeUserCard?.visibility = View.GONE
            binding?.premiumOfferText?.visibility = View.GONE
            binding?.continueButton?.visibility = View.GONE
        } else {
            binding?.freeUserCard?.visibility = View.VISIBLE
            binding?.premiumOfferText?.visibility = View.VISIBLE
            binding?.continueButton?.visibility = View.VISIBLE
        }

        binding?.backButton?.setOnClickListener(
            app.imageflow.TemplateProcessingClickListener(
                this@TemplateProcessingScreen,
                1
            )
        )
        // A banner is requested only for non-premium users with the banner setting on and an
        // active or connecting network; otherwise its container is hidden so it takes no space.
        if (!AdsState.isPremium && !AdsState.isSubscribed && AdSettings.isBannerOn) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                AdBannerManager.showBanner(
                    this@TemplateProcessingScreen,
                    binding?.bannerContainer,
                    4
                )
            } else {
                binding?.bannerContainer?.visibility = View.GONE
            }
        } else {
            binding?.bannerContainer?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The visibility is rechecked on every resume, so a change in premium state made while the
        // screen was paused shows up on return.
        if (!AdsState.isPremium && !AdsState.isSubscribed) {
            binding?.premiumAnimation?.visibility = View.INVISIBLE
        } else {
            binding?.premiumAnimation?.visibility = View.VISIBLE
        }
        // The flag is cleared after finish so it triggers only once and does not close the next
        // screen that checks it.
        if (ImageState.isCropped) {
            finish()
            ImageState.isCropped = false
        }
    }
}
