/*
 * Handles a click by action code: 0 opens the premium screen via AppHelpers, and any other code
 * reruns the screen's initViews.
 */
package app.imageflow

import android.view.View

import com.example.aifaceswap.activities.TemplateProcessingScreen

import app.navigation.AppHelpers

class TemplateProcessingClickListener(
    private val screen: TemplateProcessingScreen,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> AppHelpers.openPremiumScreen(screen, 3, false)
            else -> screen.initViews()
        }
    }
}
