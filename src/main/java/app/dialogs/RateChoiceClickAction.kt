/*
 * Click handler for ExitSheetFragment, chosen by mode. Mode 0 dismisses the sheet before passing
 * true to the owner's callback. Mode 1 passes false before dismissing. Any other mode only
 * dismisses.
 */
package app.dialogs

import android.view.View

class RateChoiceClickAction(val owner: ExitSheetFragment, val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                owner.dismissSheet()
                (owner.callback as (Boolean) -> Unit).invoke(true)
            }
            1 -> {
                (owner.callback as (Boolean) -> Unit).invoke(false)
                owner.dismissSheet()
            }
            else -> owner.dismissSheet()
        }
    }
}
