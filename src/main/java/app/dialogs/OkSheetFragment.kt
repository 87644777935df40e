package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.R
import animation.ScaleAnimator
import app.base.AdDialog
import app.databinding.CardLayoutBinding
import app.selvadex.ImageState
import click.DebouncedClickListener
import app.views.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * A single-layout sheet with OK and close buttons. ImageState.systemInactive is true from onResume
 * until the view is destroyed.
 */
class OkSheetFragment : AdDialog() {

    var binding: CardLayoutBinding? = null

    override fun getTheme(): Int =
        R.style.ExitDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // id tracks the view being looked up, so the thrown message names the first required child
        // that is missing.
        val view = inflater.inflate(2131558504, container, false)
        // Tracks the view being looked up, for the error message
        var id = 2131362015
        if ((ViewFinder.findChildViewById(view, 2131362015) as TextView?) != null) {
            id = 2131362582
            val sheetCloseBtn = ViewFinder.findChildViewById(view, 2131362582) as MaterialCardView?
            if (sheetCloseBtn != null) {
                id = 2131362584
                if ((ViewFinder.findChildViewById(view, 2131362584) as AppCompatImageView?) != null) {
                    id = 2131362586
                    if ((ViewFinder.findChildViewById(view, 2131362586) as MaterialTextView?) != null) {
                        id = 2131362588
                        val sheetOkBtn = ViewFinder.findChildViewById(view, 2131362588) as MaterialCardView?
                        if (sheetOkBtn != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            this.binding = CardLayoutBinding(root, sheetCloseBtn, sheetOkBtn, 1)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag set in onResume. It is cleared once, however many times the sheet was
        // resumed.
        ImageState.systemInactive = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ImageState.systemInactive = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding?.let {

            ScaleAnimator(
                it.cardTwo,
                0.9f,
                200L
            )

            ScaleAnimator(
                it.cardOne,
                0.9f,
                200L
            )
        }

        binding?.let {

            // OK uses mode 0 and close uses mode 1. Both are debounced to one click per 500 ms.
            it.cardTwo.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    OkSheetClickAction(
                        this,
                        0
                    )
                )
            )

            it.cardOne.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    OkSheetClickAction(
                        this,
                        1
                    )
                )
            )
        }
    }
}
