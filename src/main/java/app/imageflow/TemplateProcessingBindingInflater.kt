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

    /**
     * Returns a binding with every view non-null, or throws. No partial binding is ever returned.
     */
    override fun invoke(p0: LayoutInflater): TemplateProcessingBinding {
        // No parent and no attaching, so the caller places the root view.
        val d = p0.inflate(R.layout.activity_template_processing_screen, null, false)
        // Holds the id of the view being looked up, for the error message
        var i = R.id.free_user_card
        // i is updated before every lookup, so the first lookup that returns null names its id in
        // the exception.
        val adapter = ViewBindings.findChildViewById<MaterialCardView>(d, R.id.free_user_card)
        if (adapter != null) {
            i = R.id.banner_container
            val viewPager = ViewBindings.findChildViewById<FrameLayout>(d, R.id.banner_container)
            if (viewPager != null) {
                i = R.id.banner_shimmer
                // Views looked up only inside a condition are required by the layout but not kept
                // in the binding. Deleting one still breaks inflation.
                if (ViewBindings.findChildViewById<ShimmerFrameLayout>(d, R.id.banner_shimmer) != null) {
                    i = R.id.processing_progress
                    val homeToolbar = ViewBindings.findChildViewById<ProgressBar>(d, R.id.processing_progress)
                    if (homeToolbar != null) {
                        i = R.id.preview_background
                        if (ViewBindings.findChildViewById<ImageView>(d, R.id.preview_background) != null) {
                            i = R.id.preview_image
                            val drawerImg = ViewBindings.findChildViewById<ImageView>(d, R.id.preview_image)
                            if (drawerImg != null) {
                                i = R.id.label_text
                                if (ViewBindings.findChildViewById<TextView>(d, R.id.label_text) != null) {
                                    // The root is cast, not looked up. A root that is not a
                                    // ConstraintLayout throws ClassCastException instead of the
                                    // missing-view error.
                                    val relativeLayoutBien = d as ConstraintLayout
                                    i = R.id.preview_card
                                    if (ViewBindings.findChildViewById<MaterialCardView>(d, R.id.preview_card) != null) {
                                        i = R.id.back_card
                                        val btnInfoo = ViewBindings.findChildViewById<MaterialCardView>(d, R.id.back_card)
                                        if (btnInfoo != null) {
                                            i = R.id.continue_card
                                            val btnSavePicture = ViewBindings.findChildViewById<MaterialCardView>(d, R.id.continue_card)
                                            if (btnSavePicture != null) {
                                                i = R.id.premium_animation
                                                val customProcessingView = ViewBindings.findChildViewById<LottieAnimationView>(d, R.id.premium_animation)
                                                if (customProcessingView != null) {
                                                    i = R.id.screen_title
                                                    if (ViewBindings.findChildViewById<MaterialTextView>(d, R.id.screen_title) != null) {
                                                        i = R.id.screen_header
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(d, R.id.screen_header) != null) {
                                                            i = R.id.header_card
                                                            if (ViewBindings.findChildViewById<MaterialCardView>(d, R.id.header_card) != null) {
                                                                i = R.id.processing_content
                                                                if (ViewBindings.findChildViewById<LinearLayout>(d, R.id.processing_content) != null) {
                                                                    i = R.id.tv_instructions
                                                                    val tvPurchase = ViewBindings.findChildViewById<TextView>(d, R.id.tv_instructions)
                                                                    if (tvPurchase != null) {
                                                                        i = R.id.tv_option
                                                                        val tvRemoveAds = ViewBindings.findChildViewById<TextView>(d, R.id.tv_option)
                                                                        if (tvRemoveAds != null) {
                                                                            i = R.id.tv_percent
                                                                            val tvBottomBanner = ViewBindings.findChildViewById<TextView>(d, R.id.tv_percent)
                                                                            if (tvBottomBanner != null) {
                                                                                // Arguments are positional and must follow the
                                                                                // binding constructor's parameter order. Several
                                                                                // share a type, such as MaterialCardView or
                                                                                // TextView, so a swap may still compile.
                                                                                return TemplateProcessingBinding(
                                                                                    relativeLayoutBien,
                                                                                    adapter,
                                                                                    viewPager,
                                                                                    homeToolbar,
                                                                                    drawerImg,
                                                                                    btnInfoo,
                                                                                    btnSavePicture,
                                                                                    customProcessingView,
                                                                                    tvPurchase,
                                                                                    tvRemoveAds,
                                                                                    tvBottomBanner,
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
        // Only reached after a failed lookup. i holds that view's id, and getResourceName converts
        // it into a readable name for the message.
        val missingId: String = d.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
