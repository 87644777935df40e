/*
 * Inflates the add-image screen layout and builds its binding by looking up each required child
 * view by id in a fixed order. The native ad container is wrapped in its own NativeAdSmallBinding.
 * Before each lookup, missingViewId is set to the id about to be checked. If any lookup returns
 * null, the nested ifs skip the return and fall through to the end, where that id is turned into
 * its resource name and thrown. The object itself is a function from LayoutInflater to binding, so
 * it can be passed wherever such a factory is expected.
 */
package app.imageflow

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewFinder as ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.ActivityAddImageScreenBinding
import app.databinding.NativeAdSmallBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Stateless singleton; calling invoke is its only entry point, and each call inflates a fresh view
 * tree.
 */
internal object ActivityAddImageScreenBindingInflater : (LayoutInflater) -> ActivityAddImageScreenBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAddImageScreenBinding {
        // Inflated with a null parent and attachToRoot false, so the caller must attach the
        // returned root itself, for example with setContentView.
        val root = inflater.inflate(R.layout.activity_add_image_screen, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = R.id.imageAdapter
        // Every id checked in this chain must exist in the layout, including ones not passed to
        // the binding, or the whole inflation fails.
        val imageAdapter = ViewBindings.findChildViewById<RecyclerView>(root, R.id.imageAdapter)
        if (imageAdapter != null) {
            missingViewId = R.id.imageSelectSectionCL
            val imageSelectSectionCL = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.imageSelectSectionCL)
            if (imageSelectSectionCL != null) {
                missingViewId = R.id.ivBack
                val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivBack)
                if (ivBack != null) {
                    // The cast sits inside the chain, after three lookups; a layout whose root is
                    // not a ConstraintLayout fails here with ClassCastException rather than the
                    // missing-view error below.
                    val rootLayout = root as ConstraintLayout
                    missingViewId = R.id.layTitle
                    val layTitle = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layTitle)
                    if (layTitle != null) {
                        missingViewId = R.id.native_container
                        val nativeContainerView = ViewBindings.findChildViewById<View>(root, R.id.native_container)
                        if (nativeContainerView != null) {

                            // The container is stored as a NativeAdSmallBinding bound over the
                            // found view, not as the raw View.
                            val nativeContainer = NativeAdSmallBinding.bind(nativeContainerView)
                            missingViewId = R.id.camera
                            val camera = ViewBindings.findChildViewById<LinearLayout>(root, R.id.camera)
                            if (camera != null) {
                                missingViewId = R.id.goPremiumButton
                                val goPremiumButton = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.goPremiumButton)
                                if (goPremiumButton != null) {
                                    missingViewId = R.id.permissionDenyTV
                                    val permissionDenyTV = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.permissionDenyTV)
                                    if (permissionDenyTV != null) {
                                        missingViewId = R.id.permissionDenyView
                                        val permissionDenyView = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.permissionDenyView)
                                        if (permissionDenyView != null) {
                                            missingViewId = R.id.previewSectionCL
                                            val previewSectionCL = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.previewSectionCL)
                                            if (previewSectionCL != null) {
                                                missingViewId = R.id.selectedImage
                                                val selectedImage = ViewBindings.findChildViewById<RoundedImageView>(root, R.id.selectedImage)
                                                if (selectedImage != null) {
                                                    missingViewId = R.id.progress
                                                    val progress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress)
                                                    if (progress != null) {
                                                        missingViewId = R.id.guideline21
                                                        val guideline21 = ViewBindings.findChildViewById<Guideline>(root, R.id.guideline21)
                                                        if (guideline21 != null) {
                                                            // Arguments are positional, so their order must
                                                            // match the ActivityAddImageScreenBinding
                                                            // constructor.
                                                            return ActivityAddImageScreenBinding(
                                                                rootLayout, imageAdapter,
                                                                imageSelectSectionCL, ivBack, nativeContainer,
                                                                camera, goPremiumButton, selectedImage,
                                                                progress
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
        // Reached only when a lookup failed; missingViewId still holds the failing id. For
        // example, if camera is absent, getResourceName yields a "package:id/camera" style name.
        val missingId = root.resources.getResourceName(missingViewId)
        // Missing views surface as a NullPointerException carrying the resource name, not as a
        // null binding.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
