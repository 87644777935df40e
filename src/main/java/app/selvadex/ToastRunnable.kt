/*
 * Picks a toast level and a title from the same integer mode, then shows the message through
 * AppHelpers.showStatusToast with the app's toast font.
 */
package app.selvadex

import android.app.Activity
import androidx.core.content.res.ResourcesCompat
import app.navigation.AppHelpers
import toaster.Level
import com.example.aifaceswap.R

/**
 * Runnable that shows a status toast (error/info/success/warning).
 *
 * @param mode Toast style — 0=ERROR, 1=INFO, 2=SUCCESS, any other value=WARNING.
 */
class ToastRunnable(
    val activity: Activity,
    val message: String,
    val mode: Int
) : Runnable {
    override fun run() {
        // Any mode outside 0..2, such as 3 or -1, falls back to WARNING.
        val style: Level = when (mode) {
            0    -> Level.ERROR
            1 -> Level.INFO
            2 -> Level.SUCCESS
            else  -> Level.WARNING
        }
        // Modes 0 and any fallback value share the title "Alert", so only the level tells them
        // apart.
        val title: String = when (mode) {
            0    -> "Alert"
            1 -> "Info"
            2 -> "Success"
            else  -> "Alert"
        }
        AppHelpers.showStatusToast(activity, title, message, style, ResourcesCompat.getFont(activity, R.font.toast_font))
    }
}
