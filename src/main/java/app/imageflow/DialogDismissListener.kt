package app.imageflow

import android.view.View
import com.example.aifaceswap.activities.ImageProcessingScreen
import com.example.aifaceswap.activities.ImageResultScreen
import com.example.aifaceswap.activities.TemplateProcessingScreen
import kotlin.jvm.internal.Ref

/**
 * Dismisses the dialog held in dialogHolder; the holder is read at click time, so it can be filled
 * after this listener is set.
 */
class DialogDismissListener(
    private val action: Int,
    private val dialogHolder: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every action, including unknown values, ends in the same dismiss; a null dialog is
        // skipped.
        when (action) {
            0 -> {
                val t = ImageProcessingScreen.INITIAL_PROGRESS
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            1 -> {
                val t = ImageProcessingScreen.INITIAL_PROGRESS
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            2 -> {
                val t = ImageResultScreen.previewShown
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            3 -> {
                val t = TemplateProcessingScreen.INITIAL_PROGRESS
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            4 -> {
                val t = TemplateProcessingScreen.INITIAL_PROGRESS
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            else -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
        }
    }
}
