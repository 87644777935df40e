/*
 * Inflates the privacy layout detached from any parent and builds a PrivacyScreenBinding from its
 * root and its required children. Views are looked up one at a time through ViewFinder in a nested
 * chain, each search running only after all earlier ones succeeded. Before each search the id
 * variable is set to the view being sought, so on the first miss it names that view. A complete
 * chain returns the binding, and any miss falls out of the nesting to a NullPointerException
 * naming the absent resource.
 */
package app.imageflow

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.PrivacyScreenBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

fun PrivacyBindingInflater(
    inflater: LayoutInflater
): PrivacyScreenBinding {
        val root = inflater.inflate(R.layout.activity_privacy_screen, null, false)

        // ID of the view being looked up, reported when it is missing
        var id = R.id.bottom_layout
        val bottomLayout = ViewFinder.findChildViewById<MaterialCardView>(root, R.id.bottom_layout)
        if (bottomLayout != null) {
            id = R.id.bottom_inner_layout
            val bottomInnerLayout = ViewFinder.findChildViewById<ConstraintLayout>(root, R.id.bottom_inner_layout)
            if (bottomInnerLayout != null) {
                id = R.id.bottom_null
                // The view with id bottom_null is expected to be a CheckBox and is handed to the
                // binding as its check box.
                val checkBox = ViewFinder.findChildViewById<CheckBox>(root, R.id.bottom_null)
                if (checkBox != null) {
                    id = R.id.bottom_text
                    val bottomText = ViewFinder.findChildViewById<MaterialTextView>(root, R.id.bottom_text)
                    if (bottomText != null) {
                        id = R.id.left_anim
                        val leftAnim = ViewFinder.findChildViewById<LottieAnimationView>(root, R.id.left_anim)
                        if (leftAnim != null) {
                            id = R.id.header_image
                            val headerImage = ViewFinder.findChildViewById<AppCompatImageView>(root, R.id.header_image)
                            if (headerImage != null) {
                                id = R.id.space
                                // Looked up as a plain View, so any widget type carrying this id
                                // passes the check.
                                val space = ViewFinder.findChildViewById<View>(root, R.id.space)
                                if (space != null) {
                                    id = R.id.subtitle_text
                                    val subtitleText = ViewFinder.findChildViewById<MaterialTextView>(root, R.id.subtitle_text)
                                    if (subtitleText != null) {
                                        id = R.id.vertical_guideline58
                                        val verticalGuideline = ViewFinder.findChildViewById<Guideline>(root, R.id.vertical_guideline58)
                                        if (verticalGuideline != null) {
                                            id = R.id.title_text
                                            val titleText = ViewFinder.findChildViewById<TextView>(root, R.id.title_text)
                                            if (titleText != null) {
                                                // Casting the root requires the layout's top element
                                                // to be a ConstraintLayout; otherwise
                                                // ClassCastException occurs even though all lookups
                                                // passed.
                                                return PrivacyScreenBinding(root as ConstraintLayout, bottomLayout, bottomInnerLayout, checkBox, bottomText, leftAnim, space, subtitleText, titleText)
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
        // Example: if header_image is missing, id was last set to R.id.header_image, so the
        // message ends with that entry's full resource name.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
