/*
 * Inflates the favourite-templates layout without a parent and turns it into a
 * FavouriteTemplatesBinding by looking up required child views one after another through
 * ViewFinder. The lookups form a nested chain in which a view is searched only once every earlier
 * one was found. A single id variable is moved forward before each search, so it always holds the
 * view that failed. When the whole chain succeeds the binding is built from the root and the found
 * views; otherwise control falls through to the error at the end.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.FavouriteTemplatesBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

fun FavouriteTemplatesBindingInflater(
    inflater: LayoutInflater
): FavouriteTemplatesBinding {
        // Passing a null parent with attachToRoot false returns the layout's own root view,
        // detached, so the caller decides where it goes; the root's XML layout params have no
        // parent to be resolved against here.
        val root = inflater.inflate(R.layout.activity_favourite_templates, null, false)

        // ID of the view being looked up, reported when it is missing
        var id = R.id.ContinueCard
        // The card is searched first, so if it is missing id still equals R.id.ContinueCard and
        // the final exception names that view.
        val continueCard = ViewFinder.findChildViewById<MaterialCardView>(root, R.id.ContinueCard)
        if (continueCard != null) {
            id = R.id.continue_text_card_layout
            val continueTextCardLayout = ViewFinder.findChildViewById<FrameLayout>(root, R.id.continue_text_card_layout)
            if (continueTextCardLayout != null) {
                id = R.id.continue_text_shimmer
                val continueTextShimmer = ViewFinder.findChildViewById<ShimmerFrameLayout>(root, R.id.continue_text_shimmer)
                if (continueTextShimmer != null) {
                    // Example: with the first three views present but no recycler_view, id has
                    // just become R.id.recycler_view, the null check fails, every enclosing block
                    // ends and the thrown message reports recycler_view.
                    id = R.id.recycler_view
                    val recyclerView = ViewFinder.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                    if (recyclerView != null) {
                        id = R.id.bottom_banner
                        val bottomBanner = ViewFinder.findChildViewById<TextView>(root, R.id.bottom_banner)
                        if (bottomBanner != null) {
                            id = R.id.continue_text_layout
                            val continueTextLayout = ViewFinder.findChildViewById<LinearLayout>(root, R.id.continue_text_layout)
                            if (continueTextLayout != null) {
                                id = R.id.empty_view
                                val emptyView = ViewFinder.findChildViewById<MaterialTextView>(root, R.id.empty_view)
                                if (emptyView != null) {
                                    id = R.id.instruction_text
                                    val instructionText = ViewFinder.findChildViewById<MaterialTextView>(root, R.id.instruction_text)
                                    if (instructionText != null) {
                                        id = R.id.line_image
                                        val lineImage = ViewFinder.findChildViewById<AppCompatImageView>(root, R.id.line_image)
                                        if (lineImage != null) {
                                            id = R.id.linearLayout
                                            val linearLayout = ViewFinder.findChildViewById<LinearLayout>(root, R.id.linearLayout)
                                            if (linearLayout != null) {
                                                id = R.id.loading_indicator
                                                val loadingIndicator = ViewFinder.findChildViewById<LottieAnimationView>(root, R.id.loading_indicator)
                                                if (loadingIndicator != null) {
                                                    id = R.id.page_title
                                                    val pageTitle = ViewFinder.findChildViewById<MaterialTextView>(root, R.id.page_title)
                                                    if (pageTitle != null) {
                                                        id = R.id.rootLayout
                                                        val rootLayout = ViewFinder.findChildViewById<ConstraintLayout>(root, R.id.rootLayout)
                                                        if (rootLayout != null) {
                                                            id = R.id.start_editing
                                                            val startEditing = ViewFinder.findChildViewById<MaterialCardView>(root, R.id.start_editing)
                                                            if (startEditing != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // whose top element is another view type throws
                                                                // ClassCastException here even after every lookup
                                                                // succeeded.
                                                                return FavouriteTemplatesBinding(root as ConstraintLayout, continueCard, continueTextCardLayout, recyclerView, continueTextLayout, instructionText, lineImage, linearLayout, loadingIndicator)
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message, and would itself throw
        // Resources.NotFoundException for an unknown id.
        val resourceName = root.resources.getResourceName(id)
        // The error is unchecked, so code inflating this screen crashes unless it catches it.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
