/*
 * Click action for ExitSheetFragment mode 0. Index 0 dismisses and then invokes onAction, which
 * must be set or the !! throws; other indices only dismiss.
 */
package app.dialogs

import android.view.View

class ViewClickAction(
    val owner: ExitSheetFragment,
    val mode: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {

        when (mode) {
            0 -> {
                // Exit
                owner.dismissSheet()
                owner.onAction!!.invoke()
            }
            1 -> {
                // Discard
                owner.dismissSheet()
            }
            else -> {
                // Close
                owner.dismissSheet()
            }
        }
    }
}
