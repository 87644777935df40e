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
        val d = p0.inflate(2131558450, null, false)
        // Holds the id of the view being looked up, for the error message
        var i = 2131361917
        // i is updated before every lookup, so the first lookup that returns null names its id in
        // the exception.
        val adapter = ViewBindings.findChildViewById<MaterialCardView>(d, 2131361917)
        if (adapter != null) {
            i = 2131361921
            val viewPager = ViewBindings.findChildViewById<FrameLayout>(d, 2131361921)
            if (viewPager != null) {
                i = 2131361920
                // Views looked up only inside a condition are required by the layout but not kept
                // in the binding. Deleting one still breaks inflation.
                if (ViewBindings.findChildViewById<ShimmerFrameLayout>(d, 2131361920) != null) {
                    i = 2131362207
                    val homeToolbar = ViewBindings.findChildViewById<ProgressBar>(d, 2131362207)
                    if (homeToolbar != null) {
                        i = 2131362238
                        if (ViewBindings.findChildViewById<ImageView>(d, 2131362238) != null) {
                            i = 2131362246
                            val drawerImg = ViewBindings.findChildViewById<ImageView>(d, 2131362246)
                            if (drawerImg != null) {
                                i = 2131362285
                                if (ViewBindings.findChildViewById<TextView>(d, 2131362285) != null) {
                                    // The root is cast, not looked up. A root that is not a
                                    // ConstraintLayout throws ClassCastException instead of the
                                    // missing-view error.
                                    val relativeLayoutBien = d as ConstraintLayout
                                    i = 2131362325
                                    if (ViewBindings.findChildViewById<MaterialCardView>(d, 2131362325) != null) {
                                        i = 2131362342
                                        val btnInfoo = ViewBindings.findChildViewById<MaterialCardView>(d, 2131362342)
                                        if (btnInfoo != null) {
                                            i = 2131362343
                                            val btnSavePicture = ViewBindings.findChildViewById<MaterialCardView>(d, 2131362343)
                                            if (btnSavePicture != null) {
                                                i = 2131362510
                                                val customProcessingView = ViewBindings.findChildViewById<LottieAnimationView>(d, 2131362510)
                                                if (customProcessingView != null) {
                                                    i = 2131362551
                                                    if (ViewBindings.findChildViewById<MaterialTextView>(d, 2131362551) != null) {
                                                        i = 2131362552
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(d, 2131362552) != null) {
                                                            i = 2131362558
                                                            if (ViewBindings.findChildViewById<MaterialCardView>(d, 2131362558) != null) {
                                                                i = 2131362674
                                                                if (ViewBindings.findChildViewById<LinearLayout>(d, 2131362674) != null) {
                                                                    i = 2131362767
                                                                    val tvPurchase = ViewBindings.findChildViewById<TextView>(d, 2131362767)
                                                                    if (tvPurchase != null) {
                                                                        i = 2131362771
                                                                        val tvRemoveAds = ViewBindings.findChildViewById<TextView>(d, 2131362771)
                                                                        if (tvRemoveAds != null) {
                                                                            i = 2131362788
                                                                            val tvBottomBanner = ViewBindings.findChildViewById<TextView>(d, 2131362788)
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
