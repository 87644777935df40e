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
        val d = p0.inflate(2131558432, null, false)

        // Holds the id of the view being looked up, for the error message
        var i = 2131361877
        // Before each lookup, i is set to that view's id. Whichever lookup fails first is then the
        // one named in the exception.
        val cardAnimation = ViewBindings.findChildViewById<ConstraintLayout>(d, 2131361877)

        if (cardAnimation != null) {
            i = 2131361878

            // Some views are only checked for presence and are never passed to the binding.
            // Removing one of them from the layout still makes inflation throw.
            if (ViewBindings.findChildViewById<AppCompatImageView>(d, 2131361878) != null) {
                i = 2131361880
                val cardTemplateSelection = ViewBindings.findChildViewById<MaterialTextView>(d, 2131361880)

                if (cardTemplateSelection != null) {
                    i = 2131361917
                    val cardTemplatesAll = ViewBindings.findChildViewById<MaterialCardView>(d, 2131361917)

                    if (cardTemplatesAll != null) {
                        i = 2131361921
                        val cardTemplatesProcessing = ViewBindings.findChildViewById<FrameLayout>(d, 2131361921)

                        if (cardTemplatesProcessing != null) {
                            i = 2131361920

                            if (ViewBindings.findChildViewById<ShimmerFrameLayout>(d, 2131361920) != null) {
                                i = 2131361931

                                if (ViewBindings.findChildViewById<Guideline>(d, 2131361931) != null) {
                                    i = 2131362167
                                    val btnBackk = ViewBindings.findChildViewById<MaterialCardView>(d, 2131362167)

                                    if (btnBackk != null) {
                                        i = 2131362168
                                        val ivAdd = ViewBindings.findChildViewById<TextView>(d, 2131362168)

                                        if (ivAdd != null) {
                                            i = 2131362203
                                            val customIndicator = ViewBindings.findChildViewById<ProgressBar>(d, 2131362203)

                                            if (customIndicator != null) {
                                                i = 2131362285

                                                if (ViewBindings.findChildViewById<TextView>(d, 2131362285) != null) {
                                                    // The root is cast, not looked up. If the layout's
                                                    // root is not a ConstraintLayout, this throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    val relativeLayoutBien = d as ConstraintLayout
                                                    i = 2131362359

                                                    if (ViewBindings.findChildViewById<LinearLayout>(d, 2131362359) != null) {
                                                        i = 2131362490
                                                        val ivDone = ViewBindings.findChildViewById<RoundedImageView>(d, 2131362490)

                                                        if (ivDone != null) {
                                                            i = 2131362492
                                                            val ivPro = ViewBindings.findChildViewById<MaterialCardView>(d, 2131362492)

                                                            if (ivPro != null) {
                                                                i = 2131362510
                                                                val ivUndo = ViewBindings.findChildViewById<LottieAnimationView>(d, 2131362510)

                                                                if (ivUndo != null) {
                                                                    i = 2131362551
                                                                    val ivZoom = ViewBindings.findChildViewById<MaterialTextView>(d, 2131362551)

                                                                    if (ivZoom != null) {
                                                                        i = 2131362552

                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(d, 2131362552) != null) {
                                                                            i = 2131362558

                                                                            if (ViewBindings.findChildViewById<MaterialCardView>(d, 2131362558) != null) {
                                                                                i = 2131362671
                                                                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(d, 2131362671)

                                                                                if (recyclerView != null) {
                                                                                    i = 2131362716

                                                                                    if (ViewBindings.findChildViewById<Guideline>(d, 2131362716) != null) {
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
