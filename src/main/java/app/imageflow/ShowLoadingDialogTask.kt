/*
 * Shows a non-cancellable AlertDialog built from the processing-failed layout with a transparent
 * window background; its try-again card dismisses the dialog and finishes the screen. Any
 * exception raised while building or showing the dialog is reported as a short toast.
 */
package app.imageflow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageProcessingScreen
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

class ShowLoadingDialogTask(private val screen: ImageProcessingScreen) {
    suspend fun run() {
        // The holder lets the click lambda reach a dialog that is only created after the listener
        // is attached.
        val dialogHolder = Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>()

        try {
            val builder = androidx.appcompat.app.AlertDialog.Builder(screen)
            val dialogView = LayoutInflater.from(screen).inflate(R.layout.dialog_processing_failed, null)

            (dialogView.parent as ViewGroup?)?.removeAllViews()

            // If btnTryAgain is absent, no listener is set, and the non-cancellable dialog then
            // has no way to close.
            dialogView.findViewById<MaterialCardView>(R.id.btnTryAgain)?.setOnClickListener {
                dialogHolder.element?.dismiss()
                screen.finish()
            }

            builder.setView(dialogView)
            dialogHolder.element = builder.create()

            dialogHolder.element!!.setCancelable(false)
            dialogHolder.element!!.setCanceledOnTouchOutside(false)
            dialogHolder.element!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogHolder.element!!.show()

        } catch (e: Exception) {
            Toast.makeText(screen, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
