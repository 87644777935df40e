/*
 * Click handler for ExitSheetFragment, chosen by mode. Mode 0 passes true to the owner's callback
 * and then dismisses. Mode 1 sets ImageState.isSaving, opens the premium screen with the
 * EXIT_SHEET entry point, then dismisses. Any other mode only dismisses.
 */
package app.dialogs

import android.view.View
import app.selvadex.ImageState
import app.navigation.AppHelpers
import app.premium.PremiumEntryPoint

class RateSheetClickAction(val owner: ExitSheetFragment, val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                (owner.callback as (Boolean) -> Unit).invoke(true)
                owner.dismissSheet()
            }
            1 -> {
                ImageState.isSaving = true
                val activity = owner.requireActivity()
                AppHelpers.openPremiumScreen(activity, PremiumEntryPoint.EXIT_SHEET, false)
                owner.dismissSheet()
            }
            else -> owner.dismissSheet()
        }
    }
}
