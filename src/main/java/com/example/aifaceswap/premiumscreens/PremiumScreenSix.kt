/*
 * Runs a paywall activity that shows a looping bundled video, two plan choices, per-period prices
 * and a countdown timer. setupContent refreshes prices through BillingHelper and writes fallbacks
 * when they are blank. It then formats the prices with the companion helpers, wires click
 * listeners and a purchase-state observer, builds and prepares the ExoPlayer, and finally obtains
 * the CountdownViewModel and starts its timer. The player is shared by three parts: setupContent
 * creates it, the lifecycle callbacks pause and restore it through playbackPosition and
 * playWhenReady, and onDestroy releases it.
 */
package com.example.aifaceswap.premiumscreens

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import animation.AnimationUtils2
import app.ads.BillingHelper
import click.DebouncedClickListener
import com.example.aifaceswap.R
import app.databinding.PremiumScreenSixBinding
import animation.ScaleAnimator
import app.galberio.CallbackObserver
import app.galberio.CountdownViewModel
import app.galberio.CountdownViewModelFactory
import app.premium2.PremiumActionHandler
import app.premium2.PremiumClickListener2
import repository.PremiumRepository
import app.ui.BaseActivity
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import app.premium2.ActivityPremiumInflater
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import java.util.Collections
import java.util.regex.Pattern

/**
 * Exactly one of two lifecycle pairs saves and restores playback, chosen by Util.SDK_INT:
 * onPause/onResume when it is 23 or less, onStart/onStop otherwise.
 */
class PremiumScreenSix :
    BaseActivity<PremiumScreenSixBinding>(ActivityPremiumInflater::inflate) {

    /**
     * Null until setupContent builds it. Every lifecycle callback uses safe calls, so each one
     * does nothing if the player was never created.
     */
    var player: ExoPlayer? = null
    /**
     * Playback state carried from pause or stop to resume or start. The starting values, position
     * 0 and playWhenReady true, make the first restore play the video from its beginning.
     */
    var playbackPosition = 0L
    var playWhenReady = true
    var selectedPlan = "Annual"
    var fromSplash = false
    /**
     * Assigned near the end of setupContent, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countdownViewModel: CountdownViewModel

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun weeklyPrice(price: String): String {
            try {
                val priceDigits: String =
                    java.util.regex.Pattern.compile("[^0-9.]").matcher(price)
                        .replaceAll("")

                val result = priceDigits.toDouble().div(7)
                return "%.2f".format(result)

            } catch (e: Exception) {
                return "0"
            }
        }


        @JvmStatic
        fun monthlyPrice(price: String): String {
            // Uses the same stripping as weeklyPrice but divides by 48, so "$48.00" becomes 1.0
            // and is formatted as "1.00". Any parse failure returns "0".
            try {
                val priceDigits: String =
                    java.util.regex.Pattern.compile("[^0-9.]").matcher(price)
                        .replaceAll("")


                val result = priceDigits.toDouble().div(48)
                return "%.2f".format(result)

            } catch (e: Exception) {
                return "0"
            }
        }

        @JvmStatic
        fun discountPercent(fullPrice: String, discountedPrice: String): String {
            var finalResult = "0"
            try {
                // Unlike the two helpers above, this also strips dots. "$14.94" becomes 1494 and
                // "$11.20" becomes 1120, so the result is (1494 - 1120) * 100 / 1494 = 25 with
                // integer division. A zero full price throws on division and a digit-less string
                // fails to parse; both are swallowed and return "0".
                val actualPriceString = Pattern.compile("[^0-9]").matcher(fullPrice).replaceAll("")
                val actualPrice = Integer.parseInt(actualPriceString)

                val introPriceString =
                    Pattern.compile("[^0-9]").matcher(discountedPrice).replaceAll("")
                val introPrice = Integer.parseInt(introPriceString)
                finalResult = ((actualPrice - introPrice) * 100 / actualPrice).toString()
                Log.d("TAG", "calculateDiscount: finalResult $finalResult")
            } catch (ignored: Exception) {
            }
            return finalResult
        }
    }

    override fun initViews() {}

    override fun setupContent(savedInstanceState: Bundle?) {
        // Defaults to false when the launching intent has no "splash" extra.
        fromSplash = intent.getBooleanExtra("splash", false)

        enableEdgeToEdge()

        // The four main views share PremiumClickListener2 and are told apart only by the index
        // passed with this activity.
        binding?.closeOption?.setOnClickListener(PremiumClickListener2(this, 0))
        binding?.weeklyPlanLayout?.setOnClickListener(PremiumClickListener2(this, 1))
        binding?.annualPlanLayout?.setOnClickListener(PremiumClickListener2(this, 2))
        binding?.btnContinue?.setOnClickListener(PremiumClickListener2(this, 3))

        binding?.termsText?.setOnClickListener(DebouncedClickListener(
            500L, PremiumActionHandler(this, 1)
        ))

        binding?.privacyPolicyText?.setOnClickListener(DebouncedClickListener(
            500L, PremiumActionHandler(this, 2)
        ))


        binding?.btnContinue?.let {
            ScaleAnimator(it, 0.9f, 100L)
        }

        binding?.btnContinue?.let {
            AnimationUtils2.animateView(it, 330L)
        }


        // Observed with this activity as the lifecycle owner, so the callback stays tied to this
        // screen's lifecycle.
        BillingHelper.purchasedState.observe(
            this,
            CallbackObserver(12, PremiumActionHandler(this, 3))
        )

        BillingHelper.updatePrices(this@PremiumScreenSix)
        // Fallback prices are written into BillingHelper only when both values are blank.
        // yearlyPrice never gets a fallback here.
        if (BillingHelper.trialPrice.isBlank() && (
                BillingHelper.introPrice.isBlank()
            )
        ) {
            BillingHelper.trialPrice = "$11.20"
            BillingHelper.introPrice = "$14.94"
        }


        // Any exception from formatting or resources is printed and skips the remaining text
        // assignments. The player and timer setup below still runs.
        try {
            binding?.apply {
                txtAmount.text = BillingHelper.trialPrice
                txtAmountYearly.text = BillingHelper.yearlyPrice
                // With the fallback trial price "$11.20", this shows "1.60" followed by the label.
                txtTotal.text =
                    "${weeklyPrice(BillingHelper.trialPrice)}${getString(R.string.per_week_label)}"
                txtMonthlyPer.text =
                    "${monthlyPrice(BillingHelper.yearlyPrice)}${getString(R.string.per_week_price)}"
                txtDescription.text = getString(
                    R.string.six_description,
                    BillingHelper.trialPrice,
                    BillingHelper.introPrice
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Builds the player straight from its builder, which may only be used once
        player = ExoPlayer.Builder(this).build()
        // Attaching the player to playerView makes the video visible. Playback itself waits for
        // playWhenReady, which onStart or onResume sets.
        player?.let { binding?.playerView?.player = it }

        // An android.resource URI built from the package name and raw resource id lets ExoPlayer
        // load the bundled video.
        val uri =
            Uri.parse("android.resource://" + packageName + "/" + R.raw.riddle_plus)

        val mediaItem = MediaItem.fromUri(uri)

        player?.setMediaItems(Collections.singletonList(mediaItem))
        // With a single media item, REPEAT_MODE_ALL loops that video without end.
        player?.repeatMode = Player.REPEAT_MODE_ALL
        player?.prepare()

        val factory = CountdownViewModelFactory(this, PremiumRepository.getInstance(this))
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val provider = ViewModelProvider(store, factory, extras)
        val modelClass = CountdownViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches the one ViewModelProvider.get(Class) builds. The lookup therefore
        // returns any instance already kept in viewModelStore, such as after a configuration
        // change, instead of creating a new one.
        this.countdownViewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
            modelClass
        )

        // Called on every setupContent run, including when an existing model is returned.
        this.countdownViewModel.startTimer()

    }

    /**
     * The player is released but not cleared, so nothing may use it after this callback.
     */
    public override fun onDestroy() {
        super.onDestroy()
        val exoPlayer = player
        if (exoPlayer != null) {
            // Releases the player together with its internal components
            exoPlayer.release()
        }
    }

    public override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            // Without a player, position 0 and playWhenReady false are stored, so a later restore
            // does not start playback.
            playbackPosition = player?.currentPosition ?: 0L
            playWhenReady = player?.playWhenReady ?: false
            player?.playWhenReady = false
        }
    }

    public override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            // Restores the position saved in onPause. The player's current media item index is used, or 0 when
            // there is no player.
            player?.seekTo(player?.currentMediaItemIndex ?: 0, playbackPosition)
            player?.playWhenReady = playWhenReady
        }
    }

    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            // Seeks within the current media item to the saved position and reapplies the saved
            // playWhenReady.
            player?.seekTo(player?.currentMediaItemIndex ?: 0, playbackPosition)
            player?.playWhenReady = playWhenReady
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            // Stores the state and pauses, so the video stops while the activity is stopped.
            playbackPosition = player?.currentPosition ?: 0L
            playWhenReady = player?.playWhenReady ?: false
            player?.playWhenReady = false
        }
    }

}
