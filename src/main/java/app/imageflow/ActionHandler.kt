/*
 * Dispatches taps from two screens through one function object, choosing the branch by kind. Kind
 * 0 serves FavouriteTemplatesScreen. It records the tapped template in ImageState, keeps or drops
 * the cached native ad, copies the template list into the screen's view model, and then shows an
 * interstitial. Any other kind serves SavedImagesFragment, where the third argument names an
 * action. There, a load of the uri starts on the IO dispatcher first, and most actions wait on
 * that job before running their own coroutine. The arguments are untyped, so each branch casts
 * them and throws ClassCastException on other types.
 */
package app.imageflow

import app.network.ConnectionHelper
import app.ui.PremiumClickHandler
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.example.aifaceswap.activities.FavouriteTemplatesScreen
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.dataClasses.ImgData
import com.example.aifaceswap.models.Template
import app.galberio.ui.loadUriCoroutine
import app.galberio.ui.pickedImageCoroutine
import app.galberio.ui.prepareUriCoroutine
import app.galberio.ui.printUriCoroutine
import app.galberio.ui.SavedImagesFragment
import app.galberio.ui.showBitmapCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.ads.NativeAdPreloader
import app.dialogs.DeleteSheetFragment
import app.selvadex.ImageState
import app.selvadex.ImageUtils

/**
 * For kind 0, owner must be a FavouriteTemplatesScreen, and for any other kind a
 * SavedImagesFragment, since invoke casts it without a check.
 */
class ActionHandler(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (kind) {
            0 -> {
            var template = first as Template
            var imageCount = second as Int
            var templates = third as List<Template>
            ImageState.templateUrl = template.low_img_url
            val context = owner as FavouriteTemplatesScreen
            // A native ad is kept only for users with neither premium nor lifetime, while native
            // ads are on and a network is connected or connecting. In each other case the cached
            // ad is set to null, so a premium user's tap drops it.
            if (!BillingHelper.isPremium && !BillingHelper.isLifetime && AdSettings.isNativeOn) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                    // A preload starts only when no ad is cached, so repeated online taps reuse
                    // the same ad.
                    if (NativeAdPreloader.cachedNativeAd == null) {
                        NativeAdPreloader.preloadNativeAd(context)
                    }
                } else {
                    NativeAdPreloader.cachedNativeAd = null
                }
            } else {
                NativeAdPreloader.cachedNativeAd = null
            }
            // Cleared first so viewModel.templates mirrors templates exactly. If viewModel is null,
            // nothing is stored.
            context.viewModel?.templates?.clear()
            for (frame in templates) {
                // Each entry is added as a newly constructed Template with the same nine fields,
                // not as the passed object itself.
                context.viewModel?.templates?.add(
                    Template(
                        frame._id,
                        frame.template_category,
                        frame.img_url,
                        frame.low_img_url,
                        frame.upload_date,
                        frame.is_active,
                        frame.position,
                        frame.is_premium,
                        frame.is_favourite)
                )
            }
            // The count from second is stored in ImageState along with the tapped template's id and
            // low-res url.
            ImageState.selectedTemplatePosition = imageCount
            ImageState.templateId = template._id
            // The interstitial controller is created lazily on first use and then shared through
            // its static instance.
            if (InterstitialAdController.instance == null) {
                InterstitialAdController.instance = InterstitialAdController()
            }
            InterstitialAdController.instance!!.showInterstitial(context, false, PremiumClickHandler(context, 10))
            }
            else -> {
                var imgData = first as ImgData
                var uri = second as Uri
                var action = third as String
                val fragment = owner as SavedImagesFragment
                // This scope follows the fragment's lifecycle, so the load and the IO jobs
                // launched on it are cancelled when the fragment is destroyed.
                val scope: CoroutineScope = fragment.lifecycleScope
                // LoadUriCoroutine is launched on IO for every action. Each action below joins it
                // first, so it reads the tapped image's share copy.
                val load = scope.launch(Dispatchers.IO) { loadUriCoroutine(uri, fragment) }
                when (action) {
                    "save" -> {
                        // Saving runs on the view lifecycle scope, on the main dispatcher by
                        // default, so it is cancelled with the fragment's view. Nothing runs when
                        // mainActivity() returns null.
                        val viewScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope
                        fragment.mainActivity()?.let { act -> viewScope.launch { load.join(); showBitmapCoroutine(uri, act, fragment) } }
                    }
                    "open" -> {
                        // Without a host activity, the result screen is skipped without notice.
                        val mainActivity: MainActivity? = fragment.mainActivity()
                        if (mainActivity != null) {
                            scope.launch(Dispatchers.IO) { load.join(); prepareUriCoroutine(uri, fragment) }
                        }
                    }

                    "share" -> {
                        val mainActivity: MainActivity? = fragment.mainActivity()
                        if (mainActivity != null) {
                            scope.launch(Dispatchers.IO) { load.join(); pickedImageCoroutine(uri, mainActivity, fragment) }
                        }
                    }

                    "print" -> {
                        // Premium and lifetime users print at once on the calling thread, without
                        // waiting for the load. Others go through printUriCoroutine on IO after
                        // the load finishes.
                        if (BillingHelper.isPremium || BillingHelper.isLifetime) {
                            ImageUtils.printImage(fragment.requireContext(), uri)
                        } else {
                            scope.launch(Dispatchers.IO) { load.join(); printUriCoroutine(uri, fragment) }
                        }

                    }

                    "delete" -> {
                        // The path is stored before the activity check, so it is set even when no
                        // sheet can be shown.
                        ImageState.imgPath = imgData.imgPath
                        val activity = fragment.mainActivity()
                        if (activity != null) {
                            try {
                                // The sheet opens only while none of the saving, loading,
                                // printing, sharing, sheet-showing or enabled flags is set, so a
                                // tap during any of those does nothing.
                                if (!ImageState.isSaving && !ImageState.isLoading && !ImageState.isPrinting && !ImageState.isSharing && !ImageState.isRateOrDeleteSheetShowing && !ImageState.isEnabled && !ImageState.isSharing) {
                                    // Any sheet already held by ConnectionHelper is dismissed before it is
                                    // replaced.
                                    ConnectionHelper.dialog?.dismiss()
                                    val deleteSheetFragment = DeleteSheetFragment()
                                    ConnectionHelper.dialog = deleteSheetFragment
                                    deleteSheetFragment.show(
                                        activity.supportFragmentManager,
                                        ConnectionHelper.dialog?.tag
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

        }
    }
}
