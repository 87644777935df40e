package com.example.aifaceswap.premiumscreens

import android.media.Spatializer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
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
import app.data.PremiumRepository
import app.ui.BaseActivity
import p8.o_2
import N3.q_2
import P3.t_2
import Q2.B0_2
import Q2.E_2
import Q2.L_2
import Q2.P
import Q2.S_2
import Q2.T_2
import Q2.U_2
import Q2.X_2
import Q2.Y_2
import Q2.Z_2
import Q2.b0_2
import Q2.d0_2
import Q3.C_2
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.regex.Pattern
import t5.V_2

/**
 * Exactly one of two lifecycle pairs saves and restores playback, chosen by C_2.a:
 * onPause/onResume when it is 23 or less, onStart/onStop otherwise.
 */
class PremiumScreenSix :
    BaseActivity<PremiumScreenSixBinding>(PremiumScreenSixBinding::inflate) {

    var player: B0_2? = null
    var playbackPosition = 0L
    var playWhenReady = true
    var selectedPlan = "Annual"
    var fromSplash = false
    lateinit var viewModel3: CountdownViewModel

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun weeklyPrice(price: String): String {
            // Keeps only digits and dots, divides by 7 and rounds to two places. For example
            // "$11.20" becomes 11.20 / 7 = "1.60". A price with a comma decimal separator loses
            // it: "11,20" becomes 1120 / 7 = "160.00".
            try {
                val pricetTemp: String =
                    java.util.regex.Pattern.compile("[^0-9.]").matcher(price)
                        .replaceAll("")

                val result = pricetTemp.toDouble().div(7)
                // The format uses the default locale, so the separator in the result may be a
                // comma.
                val result2 = "%.2f".format(result)
                return result2

            } catch (e: Exception) {
                return "0"
            }
        }


        @JvmStatic
        fun monthlyPrice(price: String): String {
            try {
                val pricetTemp: String =
                    java.util.regex.Pattern.compile("[^0-9.]").matcher(price)
                        .replaceAll("")


                // Divides by 48 and then rounds the same way as weeklyPrice. For example "$40.04"
                // gives 40.04 / 48 = "0.83".
                val result = pricetTemp.toDouble().div(48)
                val result2 = "%.2f".format(result)
                return result2

            } catch (e: Exception) {
                return "0"
            }
        }

        @JvmStatic
        fun discountPercent(introPrice: String, lifetimePrice: String): String {
            var finalResult = "0"
            try {
                // Dots are stripped too, so both prices must carry the same number of decimals.
                // For example "$20.00" and "$15.00" become 2000 and 1500.
                val actualPriceString = Pattern.compile("[^0-9]").matcher(introPrice).replaceAll("")
                val actualPrice = Integer.parseInt(actualPriceString)

                val introPriceString =
                    Pattern.compile("[^0-9]").matcher(lifetimePrice).replaceAll("")
                val introPrice = Integer.parseInt(introPriceString)
                // The division is on Ints, so the result truncates. For example (2000 - 1500) *
                // 100 / 2000 = 25. A first price with no digits, or one that parses to 0, throws
                // and leaves the result at "0".
                finalResult = ((actualPrice - introPrice) * 100 / actualPrice).toString()
                Log.d("TAG", "calculateDiscount: finalResult $finalResult")
            } catch (ignored: Exception) {
            }
            return finalResult
        }
    }

    override fun initViews() {}

    override fun setupContent(savedInstanceState: Bundle?) {
        // The flag is false when the starting intent has no "splash" extra.
        fromSplash = intent.getBooleanExtra("splash", false)

        d.p_2.a(this)

        binding?.firstOption?.setOnClickListener(PremiumClickListener2(this, 0))
        binding?.secondOption?.setOnClickListener(PremiumClickListener2(this, 1))
        binding?.thirdOption?.setOnClickListener(PremiumClickListener2(this, 2))
        binding?.btnContinue?.setOnClickListener(PremiumClickListener2(this, 3))

        binding?.firstAction?.setOnClickListener(DebouncedClickListener(
            500L, PremiumActionHandler(this, 1)
        ))

        binding?.secondAction?.setOnClickListener(DebouncedClickListener(
            500L, PremiumActionHandler(this, 2)
        ))


        binding?.btnContinue?.let {
            ScaleAnimator(it, 0.9f, 100L)
        }

        binding?.btnContinue?.let {
            AnimationUtils2.animateView(it, 330L)
        }


        BillingHelper.purchasedState.observe(
            this,
            CallbackObserver(12, PremiumActionHandler(this, 3))
        )

        BillingHelper.updatePrices(this@PremiumScreenSix)
        // Fallback prices are written into BillingHelper only when o_2.Z holds for both values.
        // yearlyPrice never gets a fallback here.
        if (o_2.Z(BillingHelper.trialPrice) && o_2.Z(
                BillingHelper.introPrice
            )
        ) {
            BillingHelper.trialPrice = "$11.20"
            BillingHelper.introPrice = "$14.94"
        }


        // All labels share one catch. If an earlier line throws, the labels after it keep their
        // layout text.
        try {
            binding?.apply {
                txtAmount.text = BillingHelper.trialPrice
                txtAmountYearly.text = BillingHelper.yearlyPrice
                txtTotal.text =
                    "${weeklyPrice(BillingHelper.trialPrice)}${getString(2131886169)}"
                txtMonthlyPer.text =
                    "${monthlyPrice(BillingHelper.yearlyPrice)}${getString(2131886171)}"
                txtDescription.text = getString(
                    2131886607,
                    BillingHelper.trialPrice,
                    BillingHelper.introPrice
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Builds the player straight from its builder, which may only be used once
        val playerBuilder = Q2.p_2(this)
        Q3.a_2.m(!playerBuilder.t)
        // Setting the flag before the build means a second build from this builder fails the check
        // above.
        playerBuilder.t = true

        player = B0_2(playerBuilder)
        player?.let { binding?.playerView?.player = it }

        val uri =
            Uri.parse("android.resource://" + packageName + "/" + R.raw.riddle_plus)

        val clippingBuilder = P()
        val drmBuilder = T_2()
        Q3.a_2.m(drmBuilder.a == null || drmBuilder.e != null)

        val localConfiguration = if (uri != null) {
            Y_2(
                uri, null, if (drmBuilder.e != null) U_2(drmBuilder) else null,
                Collections.emptyList(),
                null,
                V_2.E, null
            )
        } else {
            null
        }

        val mediaSource =
            b0_2(
                "", S_2(clippingBuilder),
                localConfiguration,
                X_2(
                    -9223372036854775807L, -9223372036854775807L,
                    -9223372036854775807L, -3.4028235E38f, -3.4028235E38f
                ), d0_2.g0,
                Z_2.C
            )

        player?.D1(Collections.singletonList(mediaSource))
        player?.l0(2)
        player?.h()

        // The key matches the one ViewModelProvider uses by default. Any default lookup of
        // CountdownViewModel in this store therefore returns this same instance. It lives in
        // viewModelStore, so it outlasts a configuration change.
        val factory = CountdownViewModelFactory(this, PremiumRepository.getInstance(this))
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val provider = Z5.h_2(store, factory, extras)
        val modelClass = CountdownViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        this.viewModel3 = provider.C(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        ) as CountdownViewModel

        this.viewModel3.startTimer()

    }

    public override fun onDestroy() {
        super.onDestroy()
        val exoPlayer = player
        if (exoPlayer != null) {
            // Releases the player together with its internal components
            exoPlayer.C1()
            val impl = exoPlayer.C
            val message = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(impl))).append(" [ExoPlayerLib/2.18.1] [")
                .append(C_2.e).append("] [")
            val registeredModules = synchronized(L_2::class.java) {
                L_2.b
            }
            Q3.a_2.A("ExoPlayerImpl", message.append(registeredModules).append("]").toString())
            impl.V1()
            if (C_2.a < 21) {
                val audioTrack = impl.q0
                if (audioTrack != null) {
                    audioTrack.release()
                    impl.q0 = null
                }
            }
            impl.a0.i()
            val volumeManager = impl.c0
            val receiver = volumeManager.e
            if (receiver != null) {
                // unregisterReceiver throws when the receiver is not registered. The error is only
                // logged, and the field is cleared either way, so no second attempt happens.
                try {
                    volumeManager.a.unregisterReceiver(receiver)
                } catch (e: RuntimeException) {
                    Q3.a_2.R("StreamVolumeManager", "Error unregistering stream volume receiver", e)
                }
                volumeManager.e = null
            }
            val audioFocusManager = impl.b0
            audioFocusManager.c = null
            audioFocusManager.a()
            val internalPlayer = impl.L
            // A player already marked released, or whose thread is no longer alive, counts as
            // released. The release message is then not sent.
            val released = synchronized(internalPlayer) {
                if (!internalPlayer.Y && internalPlayer.I.isAlive) {
                    internalPlayer.H.c(7)
                    internalPlayer.e0(E_2(internalPlayer, 0), internalPlayer.U)
                    internalPlayer.Y
                } else {
                    true
                }
            }
            if (!released) {
                impl.M.c(10, D3.a_2(23))
            }
            val listeners = impl.M
            val listenerHolders = listeners.d
            // The loop walks a snapshot of the CopyOnWriteArraySet. Flags are set on every holder
            // before the whole set is cleared.
            for (holder in listenerHolders as CopyOnWriteArraySet<Q3.l_2>) {
                holder.d = true
                if (holder.c) {
                    val flags = holder.b.b()
                    listeners.c.a(holder.a, flags)
                }
            }
            listenerHolders.clear()
            listeners.g = true
            impl.J.a.removeCallbacksAndMessages(null)
            val bandwidthMeter = impl.U
            val analyticsCollector = impl.S
            val eventListeners = (bandwidthMeter as t_2).b.B as CopyOnWriteArrayList<P3.e_2>
            // Removing inside the loop is allowed because the CopyOnWriteArrayList iterator walks
            // a snapshot. Every entry bound to the analytics collector is removed, not only the
            // first.
            for (entry in eventListeners) {
                if (entry.b === analyticsCollector) {
                    entry.c = true
                    eventListeners.remove(entry)
                }
            }
            var playbackInfo = impl.K0.e(1)
            impl.K0 = playbackInfo
            playbackInfo = playbackInfo.a(playbackInfo.b)
            impl.K0 = playbackInfo
            playbackInfo.p = playbackInfo.r
            impl.K0.q = 0L
            val collector = impl.S
            val collectorHandler = collector.H
            Q3.a_2.n(collectorHandler)
            collectorHandler.a.post(B3.e_2(collector, 6))
            val trackSelector = impl.I as q_2
            synchronized(trackSelector.c) {
                if (C_2.a >= 32) {
                    val spatializerWrapper = trackSelector.g
                    if (spatializerWrapper != null) {
                        val listener = spatializerWrapper.D as N3.l_2?
                        if (listener != null && (spatializerWrapper.C as Handler?) != null) {
                            (spatializerWrapper.B as Spatializer).removeOnSpatializerStateChangedListener(listener)
                            (spatializerWrapper.C as Handler).removeCallbacksAndMessages(null)
                            spatializerWrapper.C = null
                            spatializerWrapper.D = null
                        }
                    }
                }
            }
            trackSelector.a = null
            trackSelector.b = null
            impl.N1()
            val surface = impl.s0
            // The surface is released only once, because the field is nulled right after.
            if (surface != null) {
                surface.release()
                impl.s0 = null
            }
            impl.E0 = D3.d_2.B
        }
    }

    public override fun onPause() {
        super.onPause()
        if (C_2.a <= 23) {
            // With no player, the saved position falls back to 0 and playWhenReady to false.
            playbackPosition = player?.d1() ?: 0L
            playWhenReady = player?.C() ?: false
            player?.o(false)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (C_2.a <= 23) {
            // Restores the position saved in onPause. The player's own i0 value is used, or 0 when
            // there is no player.
            player?.w(player?.i0() ?: 0, playbackPosition)
            player?.o(playWhenReady)
        }
    }

    public override fun onStart() {
        super.onStart()
        if (C_2.a > 23) {
            player?.w(player?.i0() ?: 0, playbackPosition)
            player?.o(playWhenReady)
        }
    }

    public override fun onStop() {
        super.onStop()
        if (C_2.a > 23) {
            playbackPosition = player?.d1() ?: 0L
            playWhenReady = player?.C() ?: false
            player?.o(false)
        }
    }

}
