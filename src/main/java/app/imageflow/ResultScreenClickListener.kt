/*
 * Click listener that dismisses the dialog held in dialogRef, if one has been set, and then
 * finishes the image processing screen.
 */
package app.imageflow

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.aifaceswap.activities.ImageProcessingScreen
import kotlin.jvm.internal.Ref

/**
 * The dialog comes through a Ref so the listener can be made before the dialog is created and
 * assigned.
 */
class ResultScreenClickListener(
    val dialogRef: Ref.ObjectRef<AlertDialog>,
    val screen: ImageProcessingScreen,
    val kind: Int,      // both kinds dismiss the dialog and finish the screen
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity: Activity = this.screen
        when (kind) {
            0 -> {
                dialogRef.element?.dismiss()
                activity.finish()
            }

            else -> {
                dialogRef.element?.dismiss()
                activity.finish()
            }
        }
    }
}
