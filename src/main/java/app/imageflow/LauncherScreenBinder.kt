/*
 * Builds a LottieItemBinding from the launcher layout. It inflates activity_launcher_screen_new
 * with no parent, looks up each required child by id, and wraps the root, lottie, card1 and
 * mcvAppStartedButton views. The lookups run in a fixed order: lottie, card1, img_star,
 * txt_reason, then txt_congratulations. The first missing view ends the call with a
 * NullPointerException that names its resource id.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.LottieItemBinding
import com.google.android.material.card.MaterialCardView

/** Inflates the launcher screen layout and binds its lottie view and card. */
object LauncherScreenBinder : (LayoutInflater) -> LottieItemBinding {
    /**
     * Because the object implements the function type, it can be passed anywhere a
     * (LayoutInflater) -> LottieItemBinding is expected and called like a function.
     */
    override fun invoke(inflater: LayoutInflater): LottieItemBinding {
        // A null parent with attachToRoot false returns the detached root view, so the caller must
        // attach it, for example through setContentView.
        val root = inflater.inflate(R.layout.activity_launcher_screen_new, null, false)
        val lottie = app.views.ViewFinder.findChildViewById<LottieAnimationView>(root, R.id.lottie)
        if (lottie != null) {
            val card1 = app.views.ViewFinder.findChildViewById<MaterialCardView>(root, R.id.card1)
            if (card1 != null) {
                val img = app.views.ViewFinder.findChildViewById<ImageFilterView>(root, R.id.img_star)
                if (img != null) {
                    val txt_reason = app.views.ViewFinder.findChildViewById<TextView>(root, R.id.txt_reason)
                    if (txt_reason != null) {
                        val txt_congratulations = app.views.ViewFinder.findChildViewById<TextView>(root, R.id.txt_congratulations)
                        if (txt_congratulations != null) {
                            // If mcvAppStartedButton is missing, the failure comes from !! as a
                            // NullPointerException that carries no resource name.
                            val started = app.views.ViewFinder.findChildViewById<MaterialCardView>(root, R.id.mcvAppStartedButton)!!
                            // The cast requires the layout root to be a ConstraintLayout; any
                            // other root type throws ClassCastException.
                            return LottieItemBinding(root as ConstraintLayout, lottie, card1, started)
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.txt_congratulations)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.txt_reason)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.img_star)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.card1)}")
            }
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.lottie)}")
        }
    }
}
