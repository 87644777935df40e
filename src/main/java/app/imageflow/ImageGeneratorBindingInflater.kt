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

    /**
     * Either returns a binding whose views are all non-null, or throws. It never returns a partly
     * filled binding.
     */
    override fun invoke(p0: LayoutInflater): ActivityImageGeneratorScreenBinding {

        // Inflated with no parent and without attaching, so the caller decides where the root view
        // goes.
        val d = p0.inflate(R.layout.activity_image_generator_screen, null, false)

        // Holds the id of the view being looked up, for the error message
        var i = R.id.add_image_layout
        // Before each lookup, i is set to that view's id. Whichever lookup fails first is then the
        // one named in the exception.
        val cardAnimation = ViewBindings.findChildViewById<ConstraintLayout>(d, R.id.add_image_layout)

        if (cardAnimation != null) {
            i = R.id.add_image_icon

            // Some views are only checked for presence and are never passed to the binding.
            // Removing one of them from the layout still makes inflation throw.
            if (ViewBindings.findChildViewById<AppCompatImageView>(d, R.id.add_image_icon) != null) {
                i = R.id.add_image_text
                val cardTemplateSelection = ViewBindings.findChildViewById<MaterialTextView>(d, R.id.add_image_text)

                if (cardTemplateSelection != null) {
                    i = R.id.free_user_card
                    val cardTemplatesAll = ViewBindings.findChildViewById<MaterialCardView>(d, R.id.free_user_card)

                    if (cardTemplatesAll != null) {
                        i = R.id.banner_container
                        val cardTemplatesProcessing = ViewBindings.findChildViewById<FrameLayout>(d, R.id.banner_container)

                        if (cardTemplatesProcessing != null) {
                            i = R.id.banner_shimmer

                            if (ViewBindings.findChildViewById<ShimmerFrameLayout>(d, R.id.banner_shimmer) != null) {
                                i = R.id.guideline_top

                                if (ViewBindings.findChildViewById<Guideline>(d, R.id.guideline_top) != null) {
                                    i = R.id.generator_back_btn
                                    val btnBackk = ViewBindings.findChildViewById<MaterialCardView>(d, R.id.generator_back_btn)

                                    if (btnBackk != null) {
                                        i = R.id.generate_img_text
                                        val ivAdd = ViewBindings.findChildViewById<TextView>(d, R.id.generate_img_text)

                                        if (ivAdd != null) {
                                            i = R.id.progress_view
                                            val customIndicator = ViewBindings.findChildViewById<ProgressBar>(d, R.id.progress_view)

                                            if (customIndicator != null) {
                                                i = R.id.label_text

                                                if (ViewBindings.findChildViewById<TextView>(d, R.id.label_text) != null) {
                                                    // The root is cast, not looked up. If the layout's
                                                    // root is not a ConstraintLayout, this throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    val relativeLayoutBien = d as ConstraintLayout
                                                    i = R.id.content_layout

                                                    if (ViewBindings.findChildViewById<LinearLayout>(d, R.id.content_layout) != null) {
                                                        i = R.id.personal_image
                                                        val ivDone = ViewBindings.findChildViewById<RoundedImageView>(d, R.id.personal_image)

                                                        if (ivDone != null) {
                                                            i = R.id.generate_img_btn
                                                            val ivPro = ViewBindings.findChildViewById<MaterialCardView>(d, R.id.generate_img_btn)

                                                            if (ivPro != null) {
                                                                i = R.id.premium_animation
                                                                val ivUndo = ViewBindings.findChildViewById<LottieAnimationView>(d, R.id.premium_animation)

                                                                if (ivUndo != null) {
                                                                    i = R.id.screen_title
                                                                    val ivZoom = ViewBindings.findChildViewById<MaterialTextView>(d, R.id.screen_title)

                                                                    if (ivZoom != null) {
                                                                        i = R.id.screen_header

                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(d, R.id.screen_header) != null) {
                                                                            i = R.id.header_card

                                                                            if (ViewBindings.findChildViewById<MaterialCardView>(d, R.id.header_card) != null) {
                                                                                i = R.id.templates_recycler
                                                                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(d, R.id.templates_recycler)

                                                                                if (recyclerView != null) {
                                                                                    i = R.id.guideline_bottom

                                                                                    if (ViewBindings.findChildViewById<Guideline>(d, R.id.guideline_bottom) != null) {
                                                                                        // Arguments are positional, so their order must
                                                                                        // match the binding constructor's parameters.
                                                                                        // Several share a view type, such as the three
                                                                                        // MaterialCardView values, so a mix-up may still
                                                                                        // compile.
                                                                                        return ActivityImageGeneratorScreenBinding(
                                                                                            relativeLayoutBien,
                                                                                            cardAnimation,
                                                                                            cardTemplateSelection,
                                                                                            cardTemplatesAll,
                                                                                            cardTemplatesProcessing,
                                                                                            btnBackk,
                                                                                            ivAdd,
                                                                                            customIndicator,
                                                                                            ivDone,
                                                                                            ivPro,
                                                                                            ivUndo,
                                                                                            ivZoom,
                                                                                            recyclerView,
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
        // Reached only when some lookup returned null. i still holds that view's id, and
        // getResourceName turns it into a readable resource name for the message.
        val missingId: String = d.resources.getResourceName(i)
        // Callers see a NullPointerException here, not an inflation exception, whenever the layout
        // lacks a required id.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
