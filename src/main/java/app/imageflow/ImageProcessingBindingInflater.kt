/*
 * Inflates the image-processing layout and builds an ActivityImageProcessingBinding from it,
 * failing fast if any expected view is absent. Each id is looked up through one local helper, and
 * the views that were found are passed to the binding in a fixed order.
 */
package app.imageflow

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.ActivityImageProcessingBinding
import app.databinding.NativeAdBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

object ImageProcessingBindingInflater : (LayoutInflater) -> ActivityImageProcessingBinding {

    override fun invoke(inflater: LayoutInflater): ActivityImageProcessingBinding {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // not attached to any container.
        val view = inflater.inflate(R.layout.activity_image_processing_screen, null, false)
        // Any missing id throws NullPointerException naming the resource, so a changed layout
        // fails at inflation instead of at first use.
        fun <T : View> required(id: Int): T =
            view.findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Views are checked in layout order; some are only required to exist
        val cardHeader = required<MaterialCardView>(R.id.cardHeader)
        val circularProgress = required<LottieAnimationView>(R.id.circularProgress)
        val circularProgressBar = required<ProgressBar>(R.id.circularProgressBar)
        required<MaterialTextView>(R.id.processingLabel)
        val processingText = required<MaterialTextView>(R.id.processingText)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException; it
        // runs after the earlier lookups, so an absent view is reported first.
        val root = view as ConstraintLayout
        required<LinearLayout>(R.id.progressLayout)
        // The nested ad layout is wrapped in its own NativeAdBinding rather than passed as a bare
        // view.
        val facebookNativeAd = NativeAdBinding.bind(required<View>(R.id.facebookNativeAd))
        val adContainer = required<LinearLayout>(R.id.adContainer)
        val faceDetectionAnimation = required<LottieAnimationView>(R.id.faceDetectionAnimation)
        val txtProcessingGallery = required<MaterialTextView>(R.id.txtProcessingGallery)
        val txtProgressGallery = required<MaterialTextView>(R.id.txtProgressGallery)
        required<ConstraintLayout>(R.id.progressContainer)
        required<MaterialCardView>(R.id.cardViewProgress)
        val txtPercent = required<MaterialTextView>(R.id.txtPercent)

        // The argument order must match the binding's parameters; three MaterialTextViews and two
        // LottieAnimationViews share types, so a swap still compiles.
        return ActivityImageProcessingBinding(
            root,
            cardHeader,
            circularProgress,
            circularProgressBar,
            processingText,
            facebookNativeAd,
            adContainer,
            faceDetectionAnimation,
            txtProcessingGallery,
            txtProgressGallery,
            txtPercent
        )
    }
}
