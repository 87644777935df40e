/*
 * Bottom sheet that leads to the system settings for this app. onCreateView inflates
 * sheet_settings and requires five child views to exist. It builds a CardLayoutBinding from the
 * root and the two buttons. onViewCreated gives cardTwo and cardOne a ScaleAnimator each, plus a
 * debounced SettingsSheetClickAction in mode 0 and mode 1. The binding exists only from
 * onCreateView until onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.ScaleAnimator
import app.base.AdDialog
import click.DebouncedClickListener
import app.databinding.CardLayoutBinding
import app.selvadex.ImageState
import app.views.ViewFinder as Views
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.example.aifaceswap.R

/**
 * Settings sheet. ImageState.isSettingsSheetShowing follows this sheet's lifecycle the way
 * isRateOrDeleteSheetShowing follows RateSheetFragment's.
 */
class SettingsSheetFragment : AdDialog() {
    /**
     * Holds only the root and the two buttons. It is null before onCreateView succeeds and after
     * onDestroyView.
     */
    var binding: CardLayoutBinding? = null

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_settings, container, false)
        // Resolves the required child views; the last id tried is reported when one is missing.
        var id = R.id.sheet_close_btn
        // A view of the wrong type under this id fails the cast with ClassCastException rather
        // than the missing-view error.
        val sheetCloseBtn = Views.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView?
        if (sheetCloseBtn != null) {
            id = R.id.sheet_close_icon
            // The views checked here and at R.id.sheet_heading must exist, but they are not kept in the
            // binding.
            if (Views.findChildViewById(view, R.id.sheet_close_icon) as AppCompatImageView? != null) {
                id = R.id.sheet_message
                // sheet_message is also required, and it is not kept either.
                if (Views.findChildViewById(view, R.id.sheet_message) as MaterialTextView? != null) {
                    id = R.id.sheet_settings_btn
                    val sheetSettingsBtn = Views.findChildViewById(view, R.id.sheet_settings_btn) as MaterialCardView?
                    if (sheetSettingsBtn != null) {
                        id = R.id.sheet_heading
                        if (Views.findChildViewById(view, R.id.sheet_heading) as MaterialTextView? != null) {
                            val root = view as ConstraintLayout
                            binding = CardLayoutBinding(root, sheetCloseBtn, sheetSettingsBtn, 2)
                            return root
                        }
                    }
                }
            }
        }
        // Example: if sheet_message is missing, id was last set to R.id.sheet_message, so the
        // error names it even though both close views were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // isSettingsSheetShowing is set on every resume and cleared only here, so it stays true while the sheet is
        // paused.
        ImageState.isSettingsSheetShowing = false
        // Cleared after super.onDestroyView, so nothing here keeps the destroyed view tree.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ImageState.isSettingsSheetShowing = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animators are attached before the click listeners, on the same binding instance.
        binding?.apply {
            ScaleAnimator(cardTwo, 0.9f, 200L)
            ScaleAnimator(cardOne, 0.9f, 200L)
        }
        binding?.apply {
            // Mode 0 opens the app-details settings. Mode 1 dismisses the sheet and may finish the
            // activity, depending on ImageState.isRotated.
            cardTwo.setOnClickListener(DebouncedClickListener(500L, SettingsSheetClickAction(this@SettingsSheetFragment, 0)))
            cardOne.setOnClickListener(DebouncedClickListener(500L, SettingsSheetClickAction(this@SettingsSheetFragment, 1)))
        }
    }
}
