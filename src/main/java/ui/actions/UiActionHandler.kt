/*
 * Handles UI events for several screens from one function object, choosing the branch by the
 * integer mode and casting receiver, payload and the call argument to the types that branch
 * expects. The branches cover the generate button, privacy consent, search results, gallery items,
 * template taps and category lists. Modes 6, 7, 10 and 11 take a View, and modes 8 and 12 take a
 * list. Modes 6 and 11 also create CodecFactory state and the shared InterstitialAdController if
 * they are missing, then show an interstitial with a follow-up action. Mode 7 reuses or creates
 * that controller the same way.
 */
package ui.actions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.ads.NativeAdPreloader
import app.databinding.GeneratorViewBinding
import app.databinding.PrivacyScreenBinding
import app.galberio.SubmitInferenceCoroutine
import app.galberio.ui.PremiumFragment
import app.selvadex.GenerationStatus
import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.gallery.GalleryViewHolder
import app.gallery.SelectionAdapter
import app.gallery.TemplateViewHolder
import app.imageflow.ImageGeneratorClickListener
import app.imageflow.ImageGeneratorNavigator
import app.prefs.CodecFactory
import app.ui.PremiumClickHandler
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.PrivacyScreen
import com.example.aifaceswap.activities.SearchScreen
import com.example.aifaceswap.api.instance.EnhancerRetrofitClient
import com.example.aifaceswap.api.instance.RetrofitClient
import com.example.aifaceswap.models.Category
import com.example.aifaceswap.models.Template
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch
import merged.TargetedAction
import helpers.Helpers
import tasks.TaggedRunnable

// Runs one of several callbacks, selected by mode.
class UiActionHandler : (Any?) -> Unit {
    /**
     * Only 6, 7, 8, 10, 11 and 12 do anything; any other value falls to the else branch and
     * returns Unit.
     */
    val mode: Int
    /**
     * Cast by mode to ImageGeneratorScreen (6), PrivacyScreenBinding (7), SearchScreen (8),
     * GalleryViewHolder (10), SelectionAdapter (11) or PremiumFragment (12); payload is likewise
     * mode-specific.
     */
    val receiver: Any?
    val payload: Any?

    constructor(mode: Int, receiver: Any?, payload: Any?) {
        // Nothing is checked here, so a receiver or payload of the wrong type only fails later,
        // inside invoke, as a ClassCastException.
        this.mode = mode
        this.receiver = receiver
        this.payload = payload
    }


    /**
     * Each branch casts p1 itself, so calling with an argument of the wrong type throws before any
     * side effect of that branch.
     */
    override fun invoke(p1: Any?): Unit = when (mode) {
        6 -> {
            val it = p1 as View
            val screen = receiver as ImageGeneratorScreen
            // A false isPremium skips generation entirely and only gives haptic feedback plus an
            // error toast.
            if (screen.isPremium) {
                if (GenerationStatus.isEnabled.value) {
                    // The purchase dialog appears only when the free counter is exactly zero and
                    // neither subscription nor purchase is active; any other count, or a paying
                    // user, goes on to generate.
                    if (AdSettings.getFreeImagesGenerated() == 0 && !BillingHelper.isSubscribed && !BillingHelper.isPurchased) {
                        showGenerateDialog(screen)
                    } else {
                        val viewModel = screen.generatorViewModel
                        if (viewModel != null) {
                            // Both values must be set beforehand (mode 11 sets templateUrl); a
                            // null here throws NullPointerException and nothing is submitted.
                            val templateUrl = ImageState.templateUrl!!
                            val imagePath = ImageState.sourceImageBase64!!
                            // The flag is set before the launch below, so a second tap while it is
                            // true is logged and skipped instead of starting a duplicate request.
                            if (viewModel.isRequestInProgress) {
                                Log.d("inferImage", "A request is already in progress. Skipping this request.")
                            } else {
                                viewModel.isRequestInProgress = true
                                // Services are created once and kept on the view model; an
                                // exception during creation is swallowed and leaves the field
                                // null.
                                if (viewModel.apiService == null) {
                                    try {
                                        viewModel.apiService = RetrofitClient.createApiService(screen)
                                    } catch (e: Exception) {
                                    }
                                }
                                if (viewModel.enhancerService == null) {
                                    try {
                                        viewModel.enhancerService = EnhancerRetrofitClient.createApiService(screen)
                                    } catch (e: Exception) {
                                    }
                                }
                                // The job runs in viewModelScope, so it is cancelled when the view
                                // model is cleared.
                                viewModel.viewModelScope.launch(
                                    block = SubmitInferenceCoroutine(viewModel, null, templateUrl, imagePath)
                                )
                            }
                        }
                        val context: Context = screen
                        // If either static is null, a new instance always replaces the old one,
                        // but preferences are only opened when they are missing.
                        if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                            val factory = CodecFactory(18)
                            if (CodecFactory.preferences == null) {
                                CodecFactory.preferences = context.getSharedPreferences(context.getString(R.string.prefs_name), Context.MODE_PRIVATE)
                            }
                            CodecFactory.instance = factory
                        }
                        // "must_ad" defaults to true when absent, so the forced flavour of the ad
                        // is shown unless the stored value is false.
                        val mustShowAd = CodecFactory.instance != null &&
                            CodecFactory.preferences!!.getBoolean("must_ad", true)
                        if (mustShowAd) {
                            // The controller is a lazily created singleton; the first caller
                            // stores it for every later branch.
                            val adController = InterstitialAdController.instance
                                ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                            adController.showInterstitial(screen, true, ImageGeneratorNavigator(screen, 0))
                        } else {
                            val adController = InterstitialAdController.instance
                                ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                            adController.showInterstitial(screen, false, ImageGeneratorNavigator(screen, 0))
                        }
                    }
                } else {
                    // Generation switched off shows a notice instead of generating or showing an
                    // ad.
                    Helpers.showDisabledNotice(screen)
                }
            } else {
                // The binding is only read on this non-premium path.
                val binding = payload as GeneratorViewBinding
                // FLAG_IGNORE_GLOBAL_SETTING requests the vibration even when haptic feedback is
                // turned off in system settings.
                binding.generateImgBtn.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                val toastMessage = screen.getString(R.string.show_toast_error_premium)
                try {
                    // Any exception from posting the toast is printed and ignored, so the click
                    // never crashes here.
                    screen.runOnUiThread(ToastRunnable(screen, toastMessage, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        7 -> {
            val view = p1 as View
            val binding = receiver as PrivacyScreenBinding
            // Mode 7: the state of the consent checkbox decides between accepting and prompting.
            val isChecked = binding.checkBox.isChecked
            val screen = payload as PrivacyScreen
            if (isChecked) {
                AdSettings.logAnalyticsEvent(screen, "privacy_btn_pressed")
                // Acceptance is persisted only when CodecFactory.instance already exists;
                // otherwise it is not saved, yet the ad and follow-up still run.
                if (CodecFactory.instance != null) {
                    CodecFactory.preferences!!.edit().putBoolean("setPrivacyAccepted", true).apply()
                }
                val adController = InterstitialAdController.instance
                    ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                adController.showInterstitial(screen, true, TargetedAction(screen, 13))
            } else {
                // When unchecked, nothing is saved; the user gets a vibration and a toast instead.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                val toastMessage = screen.getString(R.string.privacy_send_toast)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, toastMessage, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        8 -> {
            val categories = p1 as ArrayList<*>
            val query = payload as String
            val screen: Activity = receiver as SearchScreen
            // Mode 8 posts the query and the received categories to the UI thread as a
            // TaggedRunnable with tag 6.
            screen.runOnUiThread(TaggedRunnable(screen, query, categories, 6))
            Unit
        }
        10 -> {
            val item = p1 as View
            val callback = (receiver as GalleryViewHolder).onItemClick
            // Mode 10 passes the payload URI to the holder's click callback; a null payload throws
            // at the !! and the callback is not called.
            val uri = payload as Uri?
            callback(uri!!)
            Unit
        }
        11 -> {
            val view = p1 as View
            val adapter = receiver as SelectionAdapter
            val currentList = adapter.items!!
            val holder = payload as TemplateViewHolder
            // bindingAdapterPosition is NO_POSITION (-1) for an unbound holder, which would make
            // this lookup throw IndexOutOfBoundsException.
            Log.e("Template:", (currentList[holder.bindingAdapterPosition] as Template)._id)
            val position = holder.bindingAdapterPosition
            val template = adapter.items!![position] as Template
            val selectedPosition = holder.bindingAdapterPosition
            val currentFragment = adapter.listener as PremiumFragment
            run {
                // Non-paying users with native ads on keep or preload one cached ad while online;
                // offline clears it; paying users or native ads off always clear it.
                if (!BillingHelper.isSubscribed && !BillingHelper.isPurchased && AdSettings.isNativeOn) {
                    val context: Context? = currentFragment.mainActivity()
                    if (context != null) {
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        @Suppress("DEPRECATION")
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                            NativeAdPreloader.cachedNativeAd = null
                            // Leaves only the run block; the template selection below still
                            // happens while offline.
                            return@run
                        }
                    }
                    if (NativeAdPreloader.cachedNativeAd == null) {
                        val activity = currentFragment.mainActivity()
                        if (activity != null) {
                            NativeAdPreloader.preloadNativeAd(activity)
                        }
                    }
                } else {
                    NativeAdPreloader.cachedNativeAd = null
                }
            }

            // Clearing first keeps repeated taps from appending the same templates twice.
            currentFragment.viewModel?.templates?.clear()
            @Suppress("UNCHECKED_CAST")
            currentFragment.viewModel?.templates?.addAll(adapter.items as ArrayList<Template>)
            // These fields are what mode 6 later reads; lastResult is reset so a previous output
            // is not shown for the new template.
            ImageState.selectedPosition = selectedPosition
            ImageState.lastResult = null
            ImageState.templateId = template._id
            ImageState.templateUrl = template.low_img_url
            val ctx = currentFragment.requireActivity()
            // For example, a template whose category is "anime" logs "template_anime_clicked".
            AdSettings.logAnalyticsEvent(ctx, "template_" + template.template_category + "_clicked")

            val mainActivity = currentFragment.mainActivity()

            // result is null only when mainActivity is null, which triggers the error toast below
            // instead of the ad.
            val result: Unit? = if (mainActivity != null) {
                val context: Context = currentFragment.requireActivity()
                if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                    val factory = CodecFactory(18)
                    if (CodecFactory.preferences == null) {
                        CodecFactory.preferences = context.getSharedPreferences(context.getString(R.string.prefs_name), Context.MODE_PRIVATE)
                    }
                    CodecFactory.instance = factory
                }
                val mustShowAd = CodecFactory.instance != null &&
                    CodecFactory.preferences!!.getBoolean("must_ad", true)
                // Same pattern as mode 6, but the follow-up is PremiumClickHandler with tag 10 on
                // the main activity.
                if (mustShowAd) {
                    val adController = InterstitialAdController.instance
                        ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                    adController.showInterstitial(mainActivity, true, PremiumClickHandler(mainActivity, 10))
                } else {
                    val adController = InterstitialAdController.instance
                        ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                    adController.showInterstitial(mainActivity, false, PremiumClickHandler(mainActivity, 10))
                }
                Unit
            } else {
                null
            }
            if (result == null) {
                currentFragment.showToast(
                    currentFragment.getString(R.string.show_toast_error_receiving)
                )
            }
            Unit
        }
        12 -> {
            val catalogue = p1 as ArrayList<*>
            val fragment = receiver as PremiumFragment
            val activity = fragment.requireActivity()
            val category = payload as Category
            // Mode 12 posts the catalogue, fragment and category to the UI thread as a
            // TaggedRunnable with tag 11.
            activity.runOnUiThread(TaggedRunnable(catalogue, fragment, category, 11))
            Unit
        }
        else -> Unit
    }

    /**
     * Builds and shows the purchase dialog; any exception while doing so is swallowed, leaving no
     * dialog.
     */
    private fun showGenerateDialog(screen: ImageGeneratorScreen) {
        try {
            val builder = AlertDialog.Builder(screen)
            val inflater = LayoutInflater.from(screen)
            val dialogAlertBox = inflater.inflate(R.layout.dialog_generate_image, null)
            // The layout is inflated with a null root, so this branch only matters if the view
            // already has a parent.
            if (dialogAlertBox.parent != null) {
                (dialogAlertBox.parent as ViewGroup).removeAllViews()
            }

            val images5D = dialogAlertBox.findViewById<MaterialCardView>(R.id.card5Images)
            val images10D = dialogAlertBox.findViewById<MaterialCardView>(R.id.card10Images)
            val val5D = dialogAlertBox.findViewById<TextView>(R.id.textView_5Images)
            val val10D = dialogAlertBox.findViewById<TextView>(R.id.textView10Images)

            val imagesVal5D = BillingHelper.imagesPackPrice
            // The 10-image card shows the figure from formatDoubledNumber, struck through below,
            // next to the 5-pack price.
            val imagesVal10D = ImageGeneratorScreen.formatDoubledNumber(BillingHelper.imagesPackPrice)
            val images = screen.getString(R.string.images)
            val5D?.let {
                // The price and the string are joined with no separator, e.g. "$1.99" and "Images"
                // give "$1.99Images".
                it.text = "$imagesVal5D$images"
            }
            val10D?.let {
                it.text = "$imagesVal10D$images"
            }

            val10D?.let {
                it.paintFlags = it.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            }

            // Listener tag 0 belongs to the 10-image card and tag 1 to the 5-image card.
            images10D?.setOnClickListener(ImageGeneratorClickListener(screen, 0))

            images5D?.setOnClickListener(ImageGeneratorClickListener(screen, 1))

            builder.setView(dialogAlertBox)
            val dialog = builder.create()
            // Stored on the screen so other code on that screen can reach or dismiss the open
            // dialog.
            screen.pendingDialog = dialog

            // Back press dismisses it, but a touch outside does not.
            dialog?.setCancelable(true)
            screen.pendingDialog?.setCanceledOnTouchOutside(false)
            screen.pendingDialog?.show()
            // Set after show() because the window exists by then; the transparent background
            // leaves only the layout's own background visible.
            screen.pendingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {}
    }
}
