/*
 * Shows a full-screen bottom sheet that confirms deleting the image whose path is stored in
 * ImageState.imgPath. onCreateView inflates card_layout, checks that each required view is present
 * and builds CardLayoutBinding, which onViewCreated then uses to attach scale animations and
 * debounced click listeners. cardTwo deletes the file in a coroutine and reports the result with a
 * toast, while cardOne only dismisses the sheet. The sheet sets
 * ImageState.isRateOrDeleteSheetShowing while it is resumed and clears it when its view is
 * destroyed.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import java.io.File
import kotlinx.coroutines.launch
import app.base.AdDialog
import app.databinding.CardLayoutBinding
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import app.selvadex.ToastRunnable
import animation.ScaleAnimator
import click.DebouncedClickListener
import app.views.ViewFinder
import com.example.aifaceswap.R

class DeleteSheetFragment : AdDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why onViewCreated reaches it
     * through ?. calls.
     */
    private var binding: CardLayoutBinding? = null

    override fun getTheme(): Int {
        return R.style.FullscreenBottomSheetFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns this view itself and the framework
        // attaches it.
        val view = inflater.inflate(R.layout.card_layout, container, false)

        // Binds the layout's views, failing on the first one that is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val sheetCloseBtn = ViewFinder.findChildViewById<MaterialCardView>(view, R.id.sheet_close_btn) ?: missingView(R.id.sheet_close_btn)
        val sheetDeleteBtn = ViewFinder.findChildViewById<MaterialCardView>(view, R.id.sheet_delete_btn) ?: missingView(R.id.sheet_delete_btn)
        // These three results are discarded and only checked for presence, since the binding keeps
        // just the root and the two cards.
        ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.sheet_close_icon) ?: missingView(R.id.sheet_close_icon)
        ViewFinder.findChildViewById<MaterialTextView>(view, R.id.sheet_message) ?: missingView(R.id.sheet_message)
        ViewFinder.findChildViewById<MaterialTextView>(view, R.id.sheet_heading) ?: missingView(R.id.sheet_heading)
        // The root of card_layout must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        binding = CardLayoutBinding(layout, sheetCloseBtn, sheetDeleteBtn, 0)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onResume: isRateOrDeleteSheetShowing is true only while the sheet is resumed.
        ImageState.isRateOrDeleteSheetShowing = false
        binding = null
    }


    override fun onResume() {
        super.onResume()
        ImageState.isRateOrDeleteSheetShowing = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ScaleAnimator instances are not stored; they are built only for their effect on the
        // card.
        binding?.cardTwo?.let { ScaleAnimator(it, 0.9f, 200L) }

        binding?.cardOne?.let { ScaleAnimator(it, 0.9f, 200L) }

        binding?.cardTwo?.setOnClickListener(
            DebouncedClickListener(500) {
                // The path is read at click time. A null path skips deletion entirely, but
                // dismiss() below still runs.
                val imagePath = ImageState.imgPath
                try {
                    imagePath?.let {
                        // If the fragment is detached, requireActivity throws, and the outer catch
                        // swallows it, so dismiss() is skipped.
                        val activity = requireActivity()
                        // lifecycleScope runs on Dispatchers.Main.immediate, so from this click
                        // handler the body starts at once, before dismiss() below, and is
                        // cancelled when the fragment's lifecycle is destroyed.
                        lifecycleScope.launch {
                            val file = File(it)
                            // A missing file shows the doesnt_exist toast and stops without
                            // rescanning or emitting.
                            if (!file.exists()) {
                                val text = getString(R.string.doesnt_exist)
                                try {
                                    activity.runOnUiThread(
                                        ToastRunnable(
                                            activity,
                                            text,
                                            0
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return@launch
                            }

                            // When delete() returns false, the failed_to_delete toast is shown and
                            // savingState is left untouched.
                            if (!file.delete()) {
                                val text = getString(R.string.failed_to_delete)
                                try {
                                    activity.runOnUiThread(
                                        ToastRunnable(
                                            activity,
                                            text,
                                            0
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return@launch
                            }
                            // Runs only after a successful delete: the saved images are rescanned,
                            // then true is emitted on ImageState.savingState.
                            ImageUtils.rescanSavedImages(requireContext())
                            ImageState.savingState.emit(true)
                            // The success toast passes 2 as its last argument, while both error
                            // paths pass 0.
                            val text = getString(R.string.deleted)
                            try {
                                activity.runOnUiThread(
                                    ToastRunnable(
                                        activity,
                                        text,
                                        2
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Dismisses right after launching the coroutine, without waiting for it to
                    // finish.
                    dismiss()
                } catch (_: Exception) {
                }
            })

        // cardOne only closes the sheet, and any exception from dismiss() is ignored.
        binding?.cardOne?.setOnClickListener(
            DebouncedClickListener(500) {
                try {
                    dismiss()
                } catch (_: Exception) {
                }
            })
    }
}
