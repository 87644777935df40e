/*
 * Shows the sheet_no_internet layout as a dialog and wires its two cards to OkSheetClickAction.
 * onCreateView checks five required children in order, throws NullPointerException naming the
 * first missing id, and otherwise stores a CardLayoutBinding. onViewCreated uses that binding for
 * animations and listeners, and onDestroyView clears it.
 */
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
 * A single-layout sheet with OK and close buttons. ImageState.isNoInternetSheetShowing is true
 * from onResume until the view is destroyed.
 */
class OkSheetFragment : AdDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated uses ?.let, so a null
     * binding just skips the animations and listeners.
     */
    var binding: CardLayoutBinding? = null

    override fun getTheme(): Int =
        R.style.ExitDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sheet_no_internet, container, false)
        // Tracks the view being looked up, for the error message
        var id = R.id.sheet_title
        // sheet_title, sheet_close_icon and sheet_message are only presence checks; the close and
        // OK cards are the only views kept.
        if ((ViewFinder.findChildViewById(view, R.id.sheet_title) as TextView?) != null) {
            // id moves forward before each lookup. For example, if sheet_message is missing, id is
            // R.id.sheet_message when the throw runs.
            id = R.id.sheet_close_btn
            val sheetCloseBtn = ViewFinder.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView?
            if (sheetCloseBtn != null) {
                id = R.id.sheet_close_icon
                if ((ViewFinder.findChildViewById(view, R.id.sheet_close_icon) as AppCompatImageView?) != null) {
                    id = R.id.sheet_message
                    if ((ViewFinder.findChildViewById(view, R.id.sheet_message) as MaterialTextView?) != null) {
                        id = R.id.sheet_ok_btn
                        val sheetOkBtn = ViewFinder.findChildViewById(view, R.id.sheet_ok_btn) as MaterialCardView?
                        if (sheetOkBtn != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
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

    /**
     * Releasing binding here stops the fragment from referencing views of the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ImageState.isNoInternetSheetShowing = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ImageState.isNoInternetSheetShowing = true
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

            // cardTwo gets index 0, which opens Wi-Fi settings, and cardOne gets index 1, which
            // dismisses; both pass through DebouncedClickListener with 500L.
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
