package app.tasks

import android.app.Activity
import app.ads.InterstitialAdController
import kotlin.jvm.internal.Ref

/**
 * Delayed steps of the interstitial. Kind 23: the load took too long (arg is the Ref shared with
 * the load callback): close the dialog and report no ad. Kind 24: show the cached ad (arg is the
 * activity).
 */
class DelayedTask(private val kind: Int, private val controller: InterstitialAdController, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val handled = arg as Ref.ObjectRef<Any?>
                if (handled.element != null) return
                handled.element = true
                controller.progressDialog?.dismiss()
                controller.callback?.onResult(false)
            }
            else -> {
                controller.progressDialog?.dismiss()
                val ad = controller.interstitialAd
                if (ad == null) {
                    controller.callback?.onResult(false)
                    return
                }
                ad.fullScreenContentCallback = controller.dismissAction
                ad.show(arg as Activity)
            }
        }
    }
}
