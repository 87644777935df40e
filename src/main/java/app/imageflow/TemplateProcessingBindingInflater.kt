/*
 * Builds the template processing screen's view binding. It inflates the layout without a parent
 * and checks nineteen child ids, one per nesting level, in a fixed order. Ten found views, plus
 * the root, go into the binding constructor; the other nine are only required to exist. The first
 * null lookup drops out of the chain to a single throw that names the failed id. So the layout has
 * to keep every one of these ids, kept or not, for the screen to inflate at all.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import app.views.ViewFinder as ViewBindings

import com.airbnb.lottie.LottieAnimationView
import app.databinding.TemplateProcessingBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.example.aifaceswap.R

/**
 * Binding factory: the binding's inflate(LayoutInflater).
 * It inflates the layout and checks each required child view before the binding is built.
 */
object TemplateProcessingBindingInflater :
    Function1<LayoutInflater, TemplateProcessingBinding> {

    override fun invoke(inflater: LayoutInflater): TemplateProcessingBinding {
        // With a null parent and attachToRoot false, the root comes back unattached; the user of
        // the binding must attach it.
        val rootView = inflater.inflate(R.layout.activity_template_processing_screen, null, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.free_user_card
        // id is updated before every lookup, so the first lookup that returns null names its id in
        // the exception.
        val freeUserCard = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.free_user_card)
        if (freeUserCard != null) {
            id = R.id.banner_container
            val bannerContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.banner_container)
            if (bannerContainer != null) {
                id = R.id.banner_shimmer
                // banner_shimmer is a check-only lookup, so removing it breaks inflation even
                // though no field keeps it.
                if (ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.banner_shimmer) != null) {
                    id = R.id.processing_progress
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.processing_progress)
                    if (progressBar != null) {
                        id = R.id.preview_background
                        // preview_background is also check-only; preview_image right after it is
                        // kept for the binding.
                        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.preview_background) != null) {
                            id = R.id.preview_image
                            val previewImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.preview_image)
                            if (previewImage != null) {
                                id = R.id.label_text
                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.label_text) != null) {
                                    // Reached only after seven lookups succeed. A layout root of
                                    // any type other than ConstraintLayout throws
                                    // ClassCastException here, not the missing-view exception.
                                    val root = rootView as ConstraintLayout
                                    id = R.id.preview_card
                                    // preview_card must exist but is dropped, as are screen_title,
                                    // screen_header, header_card and processing_content further
                                    // down.
                                    if (ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.preview_card) != null) {
                                        id = R.id.back_card
                                        // back_card is kept as backButton and continue_card as
                                        // continueButton; with free_user_card, these make three
                                        // MaterialCardViews passed to the binding.
                                        val backButton = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.back_card)
                                        if (backButton != null) {
                                            id = R.id.continue_card
                                            val continueButton = ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.continue_card)
                                            if (continueButton != null) {
                                                id = R.id.premium_animation
                                                val premiumAnimation = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.premium_animation)
                                                if (premiumAnimation != null) {
                                                    id = R.id.screen_title
                                                    // The next four lookups are checks only; none of
                                                    // them adds a binding field.
                                                    if (ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.screen_title) != null) {
                                                        id = R.id.screen_header
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.screen_header) != null) {
                                                            id = R.id.header_card
                                                            if (ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.header_card) != null) {
                                                                id = R.id.processing_content
                                                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.processing_content) != null) {
                                                                    id = R.id.tv_instructions
                                                                    // The last three kept views are all TextViews:
                                                                    // tv_instructions, tv_option (held as
                                                                    // premiumOfferText) and tv_percent.
                                                                    val instructionsText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_instructions)
                                                                    if (instructionsText != null) {
                                                                        id = R.id.tv_option
                                                                        val premiumOfferText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_option)
                                                                        if (premiumOfferText != null) {
                                                                            id = R.id.tv_percent
                                                                            val percentText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_percent)
                                                                            if (percentText != null) {
                                                                                // Arguments are positional: the root, then the kept
                                                                                // views in lookup order. With three
                                                                                // MaterialCardViews and three TextViews among them,
                                                                                // swapping two of the same type would compile but
                                                                                // bind the wrong view.
                                                                                return TemplateProcessingBinding(
                                                                                    root,
                                                                                    freeUserCard,
                                                                                    bannerContainer,
                                                                                    progressBar,
                                                                                    previewImage,
                                                                                    backButton,
                                                                                    continueButton,
                                                                                    premiumAnimation,
                                                                                    instructionsText,
                                                                                    premiumOfferText,
                                                                                    percentText,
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
        // Only reached after a failed lookup. id holds that view's id, and getResourceName converts
        // it into a readable name for the message.
        val missingId: String = rootView.resources.getResourceName(id)
        // Every missing id surfaces as this NullPointerException. For example, a layout without
        // tv_percent throws with that id's package:type/entry name.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
