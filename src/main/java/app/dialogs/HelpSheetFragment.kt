/*
 * Shows a full-screen bottom sheet that offers help by email. onCreateView inflates help_sheet,
 * checks that fourteen views are present and keeps five of them in HelpSheetBinding. onResume sets
 * ImageState.isHelpSheetShowing and, when CodecFactory.instance exists, records that the
 * congratulation dialog was shown. onViewCreated registers an activity-result launcher, adds press
 * animations and wires the buttons: OK and close dismiss the sheet, and the help card composes a
 * mailto intent sent through the launcher, falling back to a toast.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import java.util.Date
import app.base.AdDialog
import app.callbacks.RateResultCallback
import app.databinding.HelpSheetBinding
import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.prefs.CodecFactory
import click.DebouncedClickListener
import click.PressAnimator
import app.views.ViewFinder
import com.example.aifaceswap.R

class HelpSheetFragment : AdDialog() {
    private var binding: HelpSheetBinding? = null
    /**
     * Stays null until onViewCreated registers it, and is used only by the help card's click.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null

    override fun getTheme(): Int {
        return R.style.FullscreenBottomSheetFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.help_sheet, container, false)

        // Binds the layout's views, failing on the first one that is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        // Each of the fourteen lookups throws NullPointerException with the resource name if its
        // view is absent. Only helpCard, divider, sheetCloseBtn and sheetOkBtn are kept, together
        // with the root.
        ViewFinder.findChildViewById(view, R.id.sheet_title) as TextView? ?: missingView(R.id.sheet_title)
        val helpCard = ViewFinder.findChildViewById(view, R.id.help_card) as MaterialCardView? ?: missingView(R.id.help_card)
        ViewFinder.findChildViewById(view, R.id.help_layout) as ConstraintLayout? ?: missingView(R.id.help_layout)
        ViewFinder.findChildViewById(view, R.id.help_title) as TextView? ?: missingView(R.id.help_title)
        ViewFinder.findChildViewById(view, R.id.help_icon) as AppCompatImageView? ?: missingView(R.id.help_icon)
        ViewFinder.findChildViewById(view, R.id.help_text) as TextView? ?: missingView(R.id.help_text)
        val divider = ViewFinder.findChildViewById<View>(view, R.id.help_divider) ?: missingView(R.id.help_divider)
        ViewFinder.findChildViewById(view, R.id.help_heading) as MaterialTextView? ?: missingView(R.id.help_heading)
        ViewFinder.findChildViewById(view, R.id.help_message) as MaterialTextView? ?: missingView(R.id.help_message)
        ViewFinder.findChildViewById(view, R.id.help_image) as AppCompatImageView? ?: missingView(R.id.help_image)
        val sheetCloseBtn = ViewFinder.findChildViewById(view, R.id.sheet_close_btn) as MaterialCardView? ?: missingView(R.id.sheet_close_btn)
        ViewFinder.findChildViewById(view, R.id.sheet_close_icon) as AppCompatImageView? ?: missingView(R.id.sheet_close_icon)
        val sheetOkBtn = ViewFinder.findChildViewById(view, R.id.sheet_ok_btn) as MaterialCardView? ?: missingView(R.id.sheet_ok_btn)
        ViewFinder.findChildViewById(view, R.id.help_ok_text) as MaterialTextView? ?: missingView(R.id.help_ok_text)
        // The root of help_sheet must be a ConstraintLayout, otherwise this cast throws.
        val layout = view as ConstraintLayout
        binding = HelpSheetBinding(layout, helpCard, divider, sheetCloseBtn, sheetOkBtn)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onResume: isHelpSheetShowing is true while the sheet is resumed and cleared once its
        // view is gone.
        ImageState.isHelpSheetShowing = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ImageState.isHelpSheetShowing = true
        // Runs on every resume, not only the first. When CodecFactory.instance is null, the flag
        // is not written.
        if (CodecFactory.instance != null) {
            CodecFactory.setCongratulationDialogShown(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration must happen before the fragment reaches STARTED, which onViewCreated
        // satisfies. Results of the mail launch are delivered to RateResultCallback.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RateResultCallback(this, 6))

        // Each of the three cards gets the same PressAnimator settings, 0.9f and 2.
        binding?.helpCard?.let { PressAnimator.attach(it, 0.9f, 2) }
        binding?.sheetOkBtn?.let { PressAnimator.attach(it, 0.9f, 2) }
        binding?.sheetCloseBtn?.let { PressAnimator.attach(it, 0.9f, 2) }

        // OK and close behave the same: both just dismiss, debounced at 500 ms.
        binding?.sheetOkBtn?.setOnClickListener(
            DebouncedClickListener(500) {
                dismiss()
            })

        binding?.sheetCloseBtn?.setOnClickListener(
            DebouncedClickListener(500) {
                dismiss()
            })

        binding?.helpCard?.setOnClickListener(
            DebouncedClickListener(500) {
                // Called outside the try, so a detached fragment makes this click throw instead of
                // showing a toast.
                val activity = requireActivity()
                // The body is three lines of diagnostics followed by the help text, for example
                // "<date>\n<manufacturer>\n<model>\n" plus the contents of R.string.help.
                var message =
                    "${Date(System.currentTimeMillis()).toString()}\n${Build.MANUFACTURER}\n${Build.MODEL}\n"
                message += activity.getString(R.string.help)
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits resolution to email apps. The
                    // recipient comes from other_email, and the subject is app_name and report
                    // joined with no separator.
                    val intent = Intent(
                        Intent.ACTION_SENDTO, Uri.parse("mailto:")
                    )
                    intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(activity.resources.getString(R.string.other_email))
                    )
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.resources.getString(R.string.app_name) + activity.getString(R.string.report)
                    )
                    intent.putExtra(Intent.EXTRA_TEXT, message)
                    // A null result means no installed app can handle the intent, so the else
                    // branch shows no_mail_provider instead of launching.
                    val mailApp = intent.resolveActivity(activity.packageManager)
                    if (mailApp != null) {
                        // If the launcher were still null, this call would do nothing and no toast
                        // would be shown.
                        intentLauncher?.launch(intent)
                    } else {
                        val text = activity.getString(R.string.no_mail_provider)
                        try {
                            activity.runOnUiThread(
                                ToastRunnable(
                                    activity, text, 0
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building or launching the intent shows
                    // product_details_missing. A failure to show that toast is only printed.
                    val text = activity.getString(R.string.product_details_missing)
                    try {
                        activity.runOnUiThread(
                            ToastRunnable(
                                activity, text, 0
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs on every path of this click, after either the launch or a toast.
                dismiss()
            })
    }
}
