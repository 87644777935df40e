/*
 * Dismisses a dialog held in a shared Ref.ObjectRef when a view is clicked; the holder is read at
 * click time, so its element may be set after this listener is created.
 */
package app.imageflow

import android.view.View
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    private val action: Int,
    private val dialogHolder: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every action value, including unmatched ones, takes the same path: the element is cast
        // to AlertDialog and dismissed, a null element is skipped, and any other type throws
        // ClassCastException.
        when (action) {
            0 -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            1 -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            2 -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            3 -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            4 -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
            else -> {
                (dialogHolder.element as androidx.appcompat.app.AlertDialog?)?.dismiss()
            }
        }
    }
}
