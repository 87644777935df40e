/*
 * Builds the image generator screen's view binding. It inflates the layout without a parent and
 * checks twenty child ids in a fixed order inside one nested chain of null checks. Twelve of the
 * found views, plus the root, go into the binding constructor; the other eight are only checked to
 * exist. The first lookup that returns null ends the chain, and the method throws with that view's
 * resource name. A layout missing any of these ids therefore fails here, at inflation, and not
 * later when a view is used.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewFinder as ViewBindings

import com.airbnb.lottie.LottieAnimationView
import app.databinding.GeneratorViewBinding as ActivityImageGeneratorScreenBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.example.aifaceswap.R

/**
 * Binding factory for the binding's inflate(LayoutInflater) method.
 * Invoking it inflates the layout and verifies every required child view before the binding is
 * built.
 */
object ImageGeneratorBindingInflater :
    Function1<LayoutInflater, ActivityImageGeneratorScreenBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityImageGeneratorScreenBinding {

        // A null parent with attachToRoot false returns the layout's own root, not attached, so
        // whoever uses the binding must attach it. Layout params on that root are not resolved
        // against any parent here.
        val rootView = inflater.inflate(R.layout.activity_image_generator_screen, null, false)

        // Holds the id of the view being looked up, for the error message
        var id = R.id.add_image_layout
        // Before each lookup, id is set to that view's id. Whichever lookup fails first is then the
        // one named in the exception.
        val addImageLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.add_image_layout)

        // Only views held in vals reach the binding. Lookups tested inline, such as the icon next,
        // are checks only and get no binding field.
        if (addImageLayout != null) {
            id = R.id.add_image_icon

            // add_image_icon must exist, but its view is dropped once the check passes.
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.add_image_icon) != null) {
                id = R.id.add_image_text
                val addImageText = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.add_image_text)

                if (addImageText != null) {
                    id = R.id.free_user_card
                    // The free_user_card view is held under the local name personalImageLayout and
                    // fills that slot in the binding constructor.
                    val personalImageLayout = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.free_user_card)

                    if (personalImageLayout != null) {
                        id = R.id.banner_container
                        val bannerContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.banner_container)

                        if (bannerContainer != null) {
                            id = R.id.banner_shimmer

                            // banner_shimmer and guideline_top are checks only: removing either
                            // from the layout makes inflation throw, even though nothing here
                            // keeps them.
                            if (ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.banner_shimmer) != null) {
                                id = R.id.guideline_top

                                if (ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline_top) != null) {
                                    id = R.id.generator_back_btn
                                    val backBtn = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.generator_back_btn)

                                    if (backBtn != null) {
                                        id = R.id.generate_img_text
                                        val generateImgText = ViewBindings.findChildViewById<TextView>(rootView, R.id.generate_img_text)

                                        if (generateImgText != null) {
                                            id = R.id.progress_view
                                            val loadingView = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_view)

                                            if (loadingView != null) {
                                                id = R.id.label_text

                                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.label_text) != null) {
                                                    // The cast runs only after the first eleven lookups
                                                    // succeed. If the layout root is not a
                                                    // ConstraintLayout, it throws ClassCastException and
                                                    // not the missing-view exception below.
                                                    val root = rootView as ConstraintLayout
                                                    id = R.id.content_layout

                                                    // content_layout is another check-only lookup;
                                                    // personal_image, next, is kept.
                                                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.content_layout) != null) {
                                                        id = R.id.personal_image
                                                        val personalImage = ViewBindings.findChildViewById<RoundedImageView>(rootView, R.id.personal_image)

                                                        if (personalImage != null) {
                                                            id = R.id.generate_img_btn
                                                            val generateImgBtn = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.generate_img_btn)

                                                            if (generateImgBtn != null) {
                                                                id = R.id.premium_animation
                                                                // premium_animation is kept as premiumIcon, and
                                                                // screen_title, next, as templateTitle. Only the
                                                                // position in the constructor call decides which
                                                                // binding slot each fills.
                                                                val premiumIcon = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.premium_animation)

                                                                if (premiumIcon != null) {
                                                                    id = R.id.screen_title
                                                                    val templateTitle = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.screen_title)

                                                                    if (templateTitle != null) {
                                                                        id = R.id.screen_header

                                                                        // screen_header and header_card are checked and then
                                                                        // dropped.
                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.screen_header) != null) {
                                                                            id = R.id.header_card

                                                                            if (ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.header_card) != null) {
                                                                                id = R.id.templates_recycler
                                                                                // The recycler is the last kept view;
                                                                                // guideline_bottom after it is the final check
                                                                                // before the binding is built.
                                                                                val templatesRecycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.templates_recycler)

                                                                                if (templatesRecycler != null) {
                                                                                    id = R.id.guideline_bottom

                                                                                    if (ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline_bottom) != null) {
                                                                                        // Arguments are positional: the root first, then the
                                                                                        // twelve kept views in lookup order. Three are
                                                                                        // MaterialCardViews and two are MaterialTextViews,
                                                                                        // so swapping two of the same type would still
                                                                                        // compile but bind the wrong view.
                                                                                        return ActivityImageGeneratorScreenBinding(
                                                                                            root,
                                                                                            addImageLayout,
                                                                                            addImageText,
                                                                                            personalImageLayout,
                                                                                            bannerContainer,
                                                                                            backBtn,
                                                                                            generateImgText,
                                                                                            loadingView,
                                                                                            personalImage,
                                                                                            generateImgBtn,
                                                                                            premiumIcon,
                                                                                            templateTitle,
                                                                                            templatesRecycler,
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id still holds that view's id, and
        // getResourceName turns it into a readable resource name for the message.
        val missingId: String = rootView.resources.getResourceName(id)
        // Any missing id surfaces as this NullPointerException. For example, a layout without
        // generate_img_btn throws with that id's full package:type/entry name in the message.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
