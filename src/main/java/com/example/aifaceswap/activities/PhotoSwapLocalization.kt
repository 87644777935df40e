/*
 * Shows a two-column grid of languages with the saved choice pre-marked, wires search and click
 * handlers to this activity, and adds a native ad when allowed. setupContent reads the stored code
 * from the AdSettings preferences, builds the fixed list with getLanguageList, and passes both to
 * a SelectionAdapter whose callback is bound to this activity. The ad is loaded only when the user
 * is neither premium nor on trial, native ads are on and a network is connected or connecting.
 * Otherwise its placeholder is removed.
 */
package com.example.aifaceswap.activities

import android.net.ConnectivityManager
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.example.aifaceswap.R
import com.example.aifaceswap.models.LanguageModel

import app.gallery.SelectionAdapter
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.LargeNativeAdLoader
import animation.ScaleAnimator
import app.ui.BaseActivity
import core.SelectionCallback
import app.databinding.PhotoSwapLocalizationBinding
import android.view.View
import animation.AnimationUtils2
import app.imageflow.LocalizationClickHandler
import app.imageflow.PhotoSwapLocalizationBindingInflater
import app.imageflow.TextInputWatcher

class PhotoSwapLocalization : BaseActivity<PhotoSwapLocalizationBinding>(
    PhotoSwapLocalizationBindingInflater
) {

    /**
     * Holds a language code such as "en"; setupContent replaces it with the "country_code"
     * preference before the adapter receives it.
     */
    var selectedLanguage: String = "en"

    var adapter: SelectionAdapter? = null

    override fun initViews() {

        finish()

    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Falls back to "en" twice: getString returns "en" when the key is missing, and the elvis
        // covers null preferences.
        selectedLanguage = AdSettings.getPreferences()?.getString("country_code", "en") ?: "en"

        val languageList =
            getLanguageList()

        adapter = SelectionAdapter().apply {
            this.activity = this@PhotoSwapLocalization
            this.items = languageList as ArrayList<Any>
            this.listener = SelectionCallback(this@PhotoSwapLocalization, 23)
            this.lazyValue = selectedLanguage
        }


        // With two columns, the 17 languages fill nine rows, and the last row holds one item.
        val layoutManager = GridLayoutManager(this, 2)
        binding?.langRecyclerView?.layoutManager = layoutManager


        binding?.langRecyclerView?.adapter = adapter

        binding?.card?.setOnClickListener(LocalizationClickHandler(this@PhotoSwapLocalization, 0))

        binding?.editText?.addTextChangedListener(TextInputWatcher(this, 0))


        binding?.langSearch?.setOnClickListener(
            LocalizationClickHandler(this@PhotoSwapLocalization, 1)
        )

        // A TextView runs a marquee only while selected, so this starts scrolling if the layout
        // uses marquee ellipsizing.
        binding?.titleView?.isSelected = true


        // All three must hold; a premium or trial user never sees the ad, whatever the native flag
        // says.
        val adsVisible =
            !BillingHelper.isPremium &&
                    !BillingHelper.isTrial &&
                    AdSettings.isNativeOn

        // The network is only checked when ads may be shown
        var hasInternet = false
        if (adsVisible) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            hasInternet =
                connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        // When offline or ads are off, the placeholder is set to GONE so no empty ad space stays
        // in the layout.
        if (adsVisible && hasInternet) {

            val shimmer = binding?.nativeAdBinding!!.shimmerLayout
            val holder = binding?.nativeAdBinding!!.nativeAdView
            LargeNativeAdLoader.loadNativeAd(this, shimmer, holder)

        } else {
            binding?.placeholderLayout?.let { it.visibility = View.GONE }
        }



        binding?.card?.let {
            ScaleAnimator(it, 0.90f, 100)
        }


        binding?.card?.let {
            AnimationUtils2.animateView(it, 330)
        }


    }

    /**
     * Builds a new list on every call in a fixed order, with English first. Each entry holds the
     * English name, a display label and a code. Only English takes its label from a string
     * resource, so it follows the app locale; the other labels are hard-coded. The codes are ISO
     * 639 two-letter codes, except "fil", which has three letters.
     */
    fun getLanguageList(): ArrayList<LanguageModel> {
        val languageList = ArrayList<LanguageModel>()
        val defaultLabel = getString(R.string.english)

        languageList.add(LanguageModel("English", defaultLabel, "en"))

        languageList.add(LanguageModel("Portuguese", "Português", "pt"))
        languageList.add(LanguageModel("Afrikaans", "afrikaans", "af"))
        languageList.add(LanguageModel("Hindi", "हिन्दी", "hi"))

        languageList.add(LanguageModel("Filipino", "Filipino", "fil"))
        languageList.add(LanguageModel("Indonesian", "Indonesia", "id"))
        languageList.add(LanguageModel("Arabic", "عربي", "ar"))
        languageList.add(LanguageModel("Spanish", "Española", "es"))
        languageList.add(LanguageModel("Turkish", "Turca", "tr"))
        languageList.add(LanguageModel("Italian", "Italiana", "it"))
        languageList.add(LanguageModel("Hebrew", "Hebrea", "he"))
        languageList.add(LanguageModel("Polish", "polski", "pl"))
        languageList.add(LanguageModel("French", "Français", "fr"))
        languageList.add(LanguageModel("Korean", "한국인","ko"))

        languageList.add(LanguageModel("Japanese", "日本語", "ja"))
        languageList.add(LanguageModel("Thai", "แบบไทย","th"))
        languageList.add(LanguageModel("German", "Deutsch","de"))


        return languageList
    }


}
