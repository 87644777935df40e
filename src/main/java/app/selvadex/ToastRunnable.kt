package app.selvadex

import android.app.Activity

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
        // Any mode other than 0, 1 or 2, including negative values, gives WARNING style but the
        // same "Alert" title as ERROR.
        val style: l2.b_2 = when (mode) {
            0    -> l2.b_2.ERROR
            1 -> l2.b_2.INFO
            2 -> l2.b_2.SUCCESS
            else  -> l2.b_2.WARNING
        }
        val title: String = when (mode) {
            0    -> "Alert"
            1 -> "Info"
            2 -> "Success"
            else  -> "Alert"
        }
        t8.b_2.q(activity, title, message, style, L.o_2.a(activity, 2131296261))
    }
}
