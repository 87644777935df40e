/*
 * Bottom sheet that asks for a star rating. onCreateView inflates sheet_rate and wraps its
 * required views in an ItemRatingBinding. onViewCreated uses that binding to add scale animations,
 * set a starting rating, attach the rating listener and wire the two cards' clicks.
 * ImageState.isHighRating is computed from the first rating, and
 * ImageState.isRateOrDeleteSheetShowing follows resume and view destruction. An activity-result
 * launcher is also registered, with RateResultCallback as its result handler.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import animation.ScaleAnimator
import app.base.AdDialog
import app.callbacks.RateResultCallback
import click.DebouncedClickListener
import app.databinding.ItemRatingBinding
import app.selvadex.ImageState
import app.images.InitImagesCoroutine
import app.views.ViewFinder as Views
import com.example.aifaceswap.base.common.ratingbar.ScaleRatingBar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.example.aifaceswap.R

class RateSheetFragment : AdDialog() {
    /**
     * Set in onCreateView only when every required view is found, and cleared in onDestroyView.
     * The binding?.apply blocks therefore act only while a view exists.
     */
    var binding: ItemRatingBinding? = null
    /**
     * Assigned in onViewCreated, so a new launcher is registered each time the view is recreated.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_rate, container, false)
        // Resolves the required child views; the last id tried is reported when one is missing.
        var id = R.id.rating_bar
        // If a view of another type has this id, the cast throws ClassCastException before the
        // missing-view error below is reached.
        val ratingBar = Views.findChildViewById(view, R.id.rating_bar) as ScaleRatingBar?
        if (ratingBar != null) {
            id = R.id.rating_text
            val ratingText = Views.findChildViewById(view, R.id.rating_text) as TextView?
            if (ratingText != null) {
                id = R.id.sheet_close_btn
                val sheetCloseBtn = Views.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView?
                if (sheetCloseBtn != null) {
                    id = R.id.sheet_close_icon
                    // sheet_close_icon is only checked for presence; the binding does not keep it.
                    if (Views.findChildViewById(view, R.id.sheet_close_icon) as AppCompatImageView? != null) {
                        id = R.id.sheet_rate_btn
                        val sheetRateBtn = Views.findChildViewById(view, R.id.sheet_rate_btn) as MaterialCardView?
                        if (sheetRateBtn != null) {
                            id = R.id.sheet_heading
                            val titleText = Views.findChildViewById(view, R.id.sheet_heading) as MaterialTextView?
                            if (titleText != null) {
                                // The inflated layout's root must be a ConstraintLayout. It is
                                // both the binding's root and the view returned to the fragment.
                                val root = view as ConstraintLayout
                                binding = ItemRatingBinding(root, ratingBar, ratingText, sheetCloseBtn, sheetRateBtn, titleText)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Example: if rating_bar and rating_text are found but sheet_close_btn is not, id still
        // holds R.id.sheet_close_btn, and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // isRateOrDeleteSheetShowing is set on every resume and cleared only here, so it stays true while the
        // sheet is paused.
        ImageState.isRateOrDeleteSheetShowing = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ImageState.isRateOrDeleteSheetShowing = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            ScaleAnimator(secondCard, 0.9f, 200L)
            ScaleAnimator(firstCard, 0.9f, 200L)

            // Starting at 4 makes isHighRating true at first (4 > 3); later changes reach the
            // listener instead.
            (container as ScaleRatingBar).setRating(4f)
            // Strictly greater: a rating of exactly 3 leaves isHighRating false.
            ImageState.isHighRating = (container as ScaleRatingBar).rating > 3f
            (container as ScaleRatingBar).setOnRatingChangeListener(InitImagesCoroutine(15, this, this@RateSheetFragment))
        }

        // registerForActivityResult must be called before the fragment reaches STARTED.
        // onViewCreated runs before that state.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RateResultCallback(this, 7))

        binding?.apply {
            // Both cards use DebouncedClickListener with 500L. secondCard gets
            // RateDialogClickAction mode 0 and firstCard gets mode 1.
            secondCard.setOnClickListener(DebouncedClickListener(500L, RateDialogClickAction(this@RateSheetFragment, 0)))
            firstCard.setOnClickListener(DebouncedClickListener(500L, RateDialogClickAction(this@RateSheetFragment, 1)))
        }
    }
}
