/*
 * Shows one of three dialog sheets chosen by mode: the exit_sheet layout for 0, sheet_save for 1
 * and sheet_leave for any other value. onCreateView inflates the mode's layout, checks that each
 * required child exists and stores a binding. onViewCreated reads that binding back to attach
 * press animations and debounced click actions, and for every mode except 1 it may load a small
 * native ad. For modes other than 0, onResume and onDestroyView raise and clear an ImageState
 * flag, so other code can tell that the sheet is on screen. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.R
import app.ads.AdSettings
import app.ads.AdsState
import app.ads.SmallNativeAdLoader
import app.base.AdDialog
import binding.BindingHolder as LayoutBinding
import app.databinding.CarouselBinding
import app.databinding.ItemRatingBinding
import app.databinding.NativeAdSmallBinding
import app.extensions.hideView
import app.selvadex.ImageState
import click.DebouncedClickListener
import click.PressAnimator
import app.views.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * mode picks the layout, the binding type, the click actions and the ImageState flag. Mode 0 uses
 * ItemRatingBinding, mode 1 uses CarouselBinding, and any other value uses ItemRatingBinding's leave-sheet form.
 */
class ExitSheetFragment(
    val mode: Int
) : AdDialog() {

    /**
     * ViewClickAction index 0 runs this callback right after it dismisses the sheet. It has no
     * default, so the caller must assign it before that click, or the !! in ViewClickAction
     * throws.
     */
    var onAction: (() -> Any?)? = null

    /**
     * Holds an ItemRatingBinding for mode 0 and for other values, and a CarouselBinding for mode
     * 1. onCreateView sets it, onViewCreated casts it back to the mode's type and onDestroyView
     * sets it to null, so the type checks in the two whens must stay in step or the casts throw
     * ClassCastException.
     */
    var binding: LayoutBinding? = null

    /**
     * Every branch returns R.style.ExitDialogTheme, so mode does not change the theme.
     */
    override fun getTheme(): Int = when (mode) {
        0 -> R.style.ExitDialogTheme
        1 -> R.style.ExitDialogTheme
        else -> R.style.ExitDialogTheme
    }

    /**
     * Each branch inflates its layout without attaching it to container and looks up the required
     * children in a fixed order. It returns the root only when every child is present; otherwise
     * it throws NullPointerException naming the first missing id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return when (mode) {

            0 -> {
                // Mode 0 checks eight children. exit_sheet_icon, exit_sheet_title and
                // exit_sheet_message are only tested for presence and are not kept in the binding.
                val view = inflater.inflate(R.layout.exit_sheet, container, false)
                // Tracks the view being looked up, for the error message
                var id = R.id.appDiscardExit
                val appDiscardExit = ViewFinder.findChildViewById(view, R.id.appDiscardExit) as MaterialCardView?
                if (appDiscardExit != null) {
                    // id moves forward just before each lookup. For example, if appExitBtn is
                    // null, the nested ifs fall through with id still R.id.appExitBtn, and the
                    // exception names that resource.
                    id = R.id.appExitBtn
                    val appExitBtn = ViewFinder.findChildViewById(view, R.id.appExitBtn) as MaterialCardView?
                    if (appExitBtn != null) {
                        id = R.id.exit_sheet_icon
                        if ((ViewFinder.findChildViewById(view, R.id.exit_sheet_icon) as AppCompatImageView?) != null) {
                            id = R.id.native_ad_view
                            val nativeAdRoot = ViewFinder.findChildViewById(view, R.id.native_ad_view) as View?
                            if (nativeAdRoot != null) {
                                // Binding the ad subtree here gives onViewCreated typed access to
                                // shimmerLayout and nativeAdView once it casts the binding's
                                // content to NativeAdSmallBinding.
                                val nativeAdBox = NativeAdSmallBinding.bind(nativeAdRoot)
                                id = R.id.small_ad_layout
                                val smallAdView = ViewFinder.findChildViewById(view, R.id.small_ad_layout) as LinearLayout?
                                if (smallAdView != null) {
                                    id = R.id.sheet_close_btn
                                    val sheetCloseBtn = ViewFinder.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView?
                                    if (sheetCloseBtn != null) {
                                        id = R.id.exit_sheet_title
                                        if ((ViewFinder.findChildViewById(view, R.id.exit_sheet_title) as MaterialTextView?) != null) {
                                            id = R.id.exit_sheet_message
                                            if ((ViewFinder.findChildViewById(view, R.id.exit_sheet_message) as MaterialTextView?) != null) {
                                                // The cast assumes the layout's root is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException rather than the missing-view
                                                // message.
                                                val root = view as ConstraintLayout
                                                // Here the two MaterialCardViews come before the ad
                                                // views, while the leave-sheet call below passes its
                                                // argument types in a different order. The two calls
                                                // therefore resolve to different ItemRatingBinding
                                                // constructors.
                                                binding = ItemRatingBinding(
                                                    root,
                                                    appDiscardExit,
                                                    appExitBtn,
                                                    nativeAdBox,
                                                    smallAdView,
                                                    sheetCloseBtn
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the last id into
                // its full resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            1 -> {
                // Mode 1 needs six children but keeps only the close, remove and save cards in
                // CarouselBinding; the other three are presence checks.
                val view = inflater.inflate(R.layout.sheet_save, container, false)
                // Tracks the view being looked up, for the error message
                var id = R.id.sheet_close_btn
                val sheetCloseBtn = ViewFinder.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView?
                if (sheetCloseBtn != null) {
                    id = R.id.sheet_close_icon
                    if ((ViewFinder.findChildViewById(view, R.id.sheet_close_icon) as AppCompatImageView?) != null) {
                        id = R.id.sheet_message
                        if ((ViewFinder.findChildViewById(view, R.id.sheet_message) as MaterialTextView?) != null) {
                            id = R.id.sheet_remove_btn
                            val sheetRemoveBtn = ViewFinder.findChildViewById(view, R.id.sheet_remove_btn) as MaterialCardView?
                            if (sheetRemoveBtn != null) {
                                id = R.id.sheet_save_btn
                                val sheetSaveBtn = ViewFinder.findChildViewById(view, R.id.sheet_save_btn) as MaterialCardView?
                                if (sheetSaveBtn != null) {
                                    id = R.id.sheet_heading
                                    if ((ViewFinder.findChildViewById(view, R.id.sheet_heading) as MaterialTextView?) != null) {
                                        val root = view as ConstraintLayout
                                        // No ad container is looked up or bound for mode 1, which
                                        // matches onViewCreated never loading an ad in this mode.
                                        binding = CarouselBinding(root, sheetCloseBtn, sheetRemoveBtn, sheetSaveBtn)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> {
                // Any mode other than 0 or 1 ends up here. It checks seven children of
                // sheet_leave, and sheet_close_icon and sheet_message are presence checks only.
                val view = inflater.inflate(R.layout.sheet_leave, container, false)
                // Tracks the view being looked up, for the error message
                var id = R.id.native_ad_view
                val nativeAdRoot = ViewFinder.findChildViewById(view, R.id.native_ad_view) as View?
                if (nativeAdRoot != null) {
                    val nativeAdBox = NativeAdSmallBinding.bind(nativeAdRoot)
                    id = R.id.small_ad_layout
                    val smallAdView = ViewFinder.findChildViewById(view, R.id.small_ad_layout) as LinearLayout?
                    if (smallAdView != null) {
                        id = R.id.sheet_close_btn
                        val sheetCloseBtn = ViewFinder.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView?
                        if (sheetCloseBtn != null) {
                            id = R.id.sheet_close_icon
                            if ((ViewFinder.findChildViewById(view, R.id.sheet_close_icon) as AppCompatImageView?) != null) {
                                id = R.id.sheet_leave_btn
                                val sheetLeaveBtn = ViewFinder.findChildViewById(view, R.id.sheet_leave_btn) as MaterialCardView?
                                if (sheetLeaveBtn != null) {
                                    id = R.id.sheet_message
                                    if ((ViewFinder.findChildViewById(view, R.id.sheet_message) as MaterialTextView?) != null) {
                                        id = R.id.sheet_save_btn
                                        val sheetSaveBtn = ViewFinder.findChildViewById(view, R.id.sheet_save_btn) as MaterialCardView?
                                        if (sheetSaveBtn != null) {
                                            val root = view as ConstraintLayout
                                            // As in mode 0, the ad container's binding and the
                                            // small ad layout go into ItemRatingBinding, so
                                            // onViewCreated runs the same ad gate for both modes.
                                            binding = ItemRatingBinding(
                                                root,
                                                nativeAdBox,
                                                smallAdView,
                                                sheetCloseBtn,
                                                sheetLeaveBtn,
                                                sheetSaveBtn
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    /**
     * Every branch calls super.onDestroyView first, then clears its own ImageState flag where it
     * has one. Setting binding to null afterwards stops the fragment from referencing views of the
     * destroyed hierarchy.
     */
    override fun onDestroyView() {

        when (mode) {

            0 -> {
                super.onDestroyView()
                binding = null
            }

            1 -> {
                super.onDestroyView()
                // This pairs with the true set in onResume, so the flag covers the span from the
                // first resume until the view is destroyed.
                ImageState.isSaveSheetShowing = false
                binding = null
            }

            else -> {
                super.onDestroyView()
                ImageState.isLeaveSheetShowing = false
                binding = null
            }
        }
    }

    /**
     * The flag is set on every resume, so it is true again after each resume that follows a pause;
     * mode 0 sets no flag.
     */
    override fun onResume() {

        when (mode) {

            0 -> {
                super.onResume()
            }

            1 -> {
                super.onResume()
                ImageState.isSaveSheetShowing = true
            }

            else -> {
                super.onResume()
                ImageState.isLeaveSheetShowing = true
            }
        }
    }

    /**
     * Runs after onCreateView has stored binding. Each branch casts the binding to the type its
     * mode created, attaches PressAnimator with the same arguments to three views and wires three
     * debounced click actions with indices 0 to 2.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (mode) {

            0 -> {

                (binding as ItemRatingBinding?)?.let {
                    PressAnimator.attach(it.secondCard, 0.9f, 2)
                    PressAnimator.attach(it.firstCard, 0.9f, 2)
                    PressAnimator.attach(it.container, 0.9f, 2)
                }

                (binding as ItemRatingBinding?)?.let {
                    // The index given to each view decides what ViewClickAction does: 0 dismisses
                    // and then invokes onAction, while 1 and 2 only dismiss.
                    it.secondCard.setOnClickListener(
                        DebouncedClickListener(500L, ViewClickAction(this, 0))
                    )
                    it.firstCard.setOnClickListener(
                        DebouncedClickListener(500L, ViewClickAction(this, 1))
                    )
                    it.container.setOnClickListener(
                        DebouncedClickListener(500L, ViewClickAction(this, 2))
                    )
                }

                // The ad loads only when no interstitial or app-open ad is showing, native ads are
                // on and the active network is connected or connecting. Because && short-circuits,
                // the connectivity service is queried only after the first three checks pass.
                if (!AdsState.isShowingInterstitial &&
                    !AdsState.isShowingAppOpen &&
                    AdSettings.isNativeOn &&
                    requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE).let {
                        // activeNetworkInfo is null when there is no active network, and that case
                        // counts as offline here.
                        val activeNetwork = (it as ConnectivityManager).activeNetworkInfo
                        activeNetwork != null && activeNetwork.isConnectedOrConnecting
                    }
                ) {

                    val activity = requireActivity()
                    // Unlike the nullable casts above, this cast throws if binding is null. Its
                    // content is then cast to NativeAdSmallBinding to reach the ad views.
                    val native = (binding as ItemRatingBinding).content as NativeAdSmallBinding

                    // The loader receives both the shimmer layout and the ad view. When the gate
                    // fails, the else branch hides title instead, and its ?. calls skip a null
                    // binding or title.
                    SmallNativeAdLoader.loadNativeAd(
                        activity,
                        native.shimmerLayout,
                        native.nativeAdView
                    )

                } else {

                    (binding as ItemRatingBinding?)?.title?.hideView()
                }
            }

            1 -> {

                (binding as CarouselBinding?)?.let {
                    // Mode 1 attaches to the root as well as the two cards, so the root view
                    // itself gets a press animation and, below, click index 2.
                    PressAnimator.attach(it.cardOne, 0.9f, 2)
                    PressAnimator.attach(it.cardTwo, 0.9f, 2)
                    PressAnimator.attach(it.root, 0.9f, 2)
                }

                (binding as CarouselBinding?)?.let {
                    // Each button passes its own index to RateChoiceClickAction, and the index, not
                    // the view, selects the action.
                    it.cardTwo.setOnClickListener(
                        DebouncedClickListener(500L, RateChoiceClickAction(this, 0))
                    )
                    it.cardOne.setOnClickListener(
                        DebouncedClickListener(500L, RateChoiceClickAction(this, 1))
                    )
                    it.root.setOnClickListener(
                        DebouncedClickListener(500L, RateChoiceClickAction(this, 2))
                    )
                }
            }

            else -> {

                (binding as ItemRatingBinding?)?.let {
                    // These are the same three views as in mode 0, but the indices below differ:
                    // container gets 0, secondCard gets 1 and firstCard gets 2, while mode 0 gives
                    // secondCard 0, firstCard 1 and container 2.
                    PressAnimator.attach(it.secondCard, 0.9f, 2)
                    PressAnimator.attach(it.container, 0.9f, 2)
                    PressAnimator.attach(it.firstCard, 0.9f, 2)
                }

                (binding as ItemRatingBinding?)?.let {
                    // Each button passes its own index to RateSheetClickAction, with the same 500
                    // ms debounce as the other sheets.
                    it.container.setOnClickListener(
                        DebouncedClickListener(500L, RateSheetClickAction(this, 0))
                    )
                    it.secondCard.setOnClickListener(
                        DebouncedClickListener(500L, RateSheetClickAction(this, 1))
                    )
                    it.firstCard.setOnClickListener(
                        DebouncedClickListener(500L, RateSheetClickAction(this, 2))
                    )
                }

                // This is the same ad gate as in mode 0; when it fails, title is hidden instead of
                // loading an ad.
                if (!AdsState.isShowingInterstitial &&
                    !AdsState.isShowingAppOpen &&
                    AdSettings.isNativeOn &&
                    requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE).let {
                        val activeNetwork = (it as ConnectivityManager).activeNetworkInfo
                        activeNetwork != null && activeNetwork.isConnectedOrConnecting
                    }
                ) {

                    val activity = requireActivity()
                    // This non-null cast relies on onCreateView having set the leave sheet's
                    // ItemRatingBinding for this mode.
                    val native = (binding as ItemRatingBinding).content as NativeAdSmallBinding

                    SmallNativeAdLoader.loadNativeAd(
                        activity,
                        native.shimmerLayout,
                        native.nativeAdView
                    )

                } else {

                    (binding as ItemRatingBinding?)?.title?.hideView()
                }
            }
        }
    }
}
