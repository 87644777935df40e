/*
 * A single FlowCollector whose behaviour depends on kind; target must be the type that kind
 * expects, because it is cast on each emit. Kind 0 turns a loading flag into the enabled or
 * disabled look of the generator's photo and Generate cards. Kinds 1 and 2 take an inference
 * response, clear the stored result, and either show a failure UI when the response is exactly 400
 * or hand it to ImageUtils. Any other kind refreshes the saved images list from
 * ImageState.history.
 */
package app.imageflow

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import animation.ScaleAnimator
import app.callbacks.ResultCallback
import app.galberio.ui.SavedImagesFragment
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.ImageProcessingScreen
import com.example.aifaceswap.activities.TemplateProcessingScreen
import com.example.aifaceswap.api.objects.ProcessResultManager
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import java.util.regex.Pattern

/**
 * The type of value also depends on kind: Boolean for kind 0 and the default branch, nullable
 * String for kinds 1 and 2.
 */
class ProcessResultCollector(
    val target: Any?,         // captured screen / fragment / ResultHolder
    val kind: Int,            // 0=ImageGenerator, 1=ImageProcessing, 2=TemplateProcessing, else=SavedImagesFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val loading = value as Boolean
                val screen = target as ImageGeneratorScreen
                // true means a job is running: both cards stop taking clicks and switch to the
                // disabled colour.
                if (loading) {
                    screen.binding?.let { binding ->
                        binding.personalImageLayout.isClickable = false
                        binding.generateImgBtn.isClickable = false
                        binding.generateImgBtn.setCardBackgroundColor(screen.getColor(R.color.generate_disabled_bg))
                        binding.generateImgBtn.setRippleColorResource(R.color.card_ripple)
                        // the animators are created only for their effect on the cards
                        ScaleAnimator(binding.personalImageLayout, 1f, 0L)
                        ScaleAnimator(binding.generateImgBtn, 1f, 0L)
                    }
                } else {
                    // false restores clicks and the enabled colour; the scale animators here get
                    // 0.9 and 200 ms instead of 1 and 0 ms while loading.
                    screen.binding?.let { binding ->
                        binding.personalImageLayout.isClickable = true
                        binding.generateImgBtn.isClickable = true
                        binding.generateImgBtn.setCardBackgroundColor(screen.getColor(R.color.generate_enabled_bg))
                        binding.generateImgBtn.setRippleColorResource(R.color.card_ripple)
                        ScaleAnimator(binding.personalImageLayout, 0.9f, 200L)
                        ScaleAnimator(binding.generateImgBtn, 0.9f, 200L)
                    }
                }
            }

            1 -> {
                val response = value as String?
                Log.d("BITMAP_TESS", "Observe Inference Result : $response")
                // A null response is ignored entirely, and the stored result is left untouched.
                response?.let {
                    // It is cleared before the check, so this happens on both the failure path and
                    // the success path.
                    ProcessResultManager.clearResult()
                    // matches() needs the whole string to equal 400, so "400" shows the failure
                    // dialog while "error 400" or "400 Bad Request" go on to ImageUtils.
                    val statusMatcher = Pattern.compile("400").matcher(it)
                    if (statusMatcher.matches()) {
                        withContext(Dispatchers.Main) {
                            ShowLoadingDialogTask(target as ImageProcessingScreen).run()
                        }
                        // This returns from the let block only and skips result handling; emit
                        // then ends because nothing follows.
                        return@let
                    }
                    // Responses that are not a failure go to ImageUtils with a callback bound to
                    // the processing screen.
                    ImageUtils.runMainThenIo(
                        ResultCallback(target as ImageProcessingScreen, 12),
                        it
                    )
                }
            }

            2 -> {
                val response = value as String?
                Log.d("BITMAP_TESS", "Observe Inference Result : $response")
                response?.let {
                    ProcessResultManager.clearResult()
                    val statusMatcher = Pattern.compile("400").matcher(it)
                    if (statusMatcher.matches()) {
                        withContext(Dispatchers.Main) {
                            // The ref lets the Try Again listener, which is created before the
                            // dialog exists, dismiss the dialog that is built later.
                            val dialogRef = Ref.ObjectRef<AlertDialog>()
                            val screen = target as TemplateProcessingScreen
                            try {
                                val builder = AlertDialog.Builder(screen)
                                val inflater = LayoutInflater.from(screen)
                                val dialogView = inflater.inflate(R.layout.dialog_processing_failed, null)
                                dialogView.parent?.let { (it as ViewGroup).removeAllViews() }
                                dialogView.findViewById<MaterialCardView>(R.id.btnTryAgain)
                                    ?.setOnClickListener {
                                        val alertDialog = dialogRef.element
                                        if (alertDialog != null) alertDialog.dismiss()
                                        // Try Again closes the dialog and finishes the template
                                        // screen rather than retrying in place.
                                        screen.finish()
                                    }
                                builder.setView(dialogView)
                                dialogRef.element = builder.create()
                                // With both cancel paths off, back presses and outside touches
                                // leave the dialog open; the button is the way out.
                                dialogRef.element?.setCancelable(false)
                                dialogRef.element?.setCanceledOnTouchOutside(false)
                                if (dialogRef.element?.window != null) {
                                    dialogRef.element?.window?.setBackgroundDrawable(
                                        ColorDrawable(android.graphics.Color.TRANSPARENT)
                                    )
                                }
                                dialogRef.element?.show()
                            } catch (e: Exception) {
                                Toast.makeText(screen, e.toString(), Toast.LENGTH_SHORT).show()
                            }
                        }
                        return@let
                    }
                    // Same hand-off as kind 1, but through the async variant and bound to the
                    // template screen.
                    ImageUtils.runMainThenIoAsync(
                        ResultCallback(target as TemplateProcessingScreen, 13),
                        it
                    )
                }
            }

            else -> {
                val shouldRefresh = value as Boolean
                // A false emission does nothing, so savingState is reset only after a refresh.
                if (shouldRefresh) {
                    val images = ImageState.history
                    Log.d("TEST_IMG_ISSUE", "Data is Collected, Size : ${images.size}")
                    val fragment = target as SavedImagesFragment
                    // If the adapter is null the list update is skipped, but the recycler and
                    // empty layouts still toggle below.
                    fragment.adapter?.apply {
                        this.imageList = images
                        refresh()
                    }
                    if (images.isEmpty()) {
                        Log.d("TEST_IMG_ISSUE", "Images list is empty in Flow")
                        fragment.binding?.recyclerView?.visibility = View.GONE
                        fragment.binding?.emptyLayout?.visibility = View.VISIBLE
                    } else {
                        Log.d("TEST_IMG_ISSUE", "Images list is not empty in Flow")
                        fragment.binding?.recyclerView?.visibility = View.VISIBLE
                        fragment.binding?.emptyLayout?.visibility = View.GONE
                    }
                    // Cleared last, once the list and visibility reflect the new history.
                    ImageState.savingState.value = false
                }
            }
        }
    }
}
