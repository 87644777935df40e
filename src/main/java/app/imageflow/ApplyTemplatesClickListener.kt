/*
 * Handles two kinds of click on the template processing screen, chosen by which constructor built
 * the listener. Mode 0 makes sure the CodecFactory singleton and its preferences exist, then shows
 * an interstitial through the shared InterstitialAdController. Mode 1 dismisses the dialog and
 * finishes the screen. The dialog sits in a Ref.ObjectRef, so the listener reads whatever dialog
 * it holds at click time.
 */
package app.imageflow

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.example.aifaceswap.activities.TemplateProcessingScreen

import app.ads.InterstitialAdController
import app.handlers.AdDismissAction
import app.prefs.CodecFactory
import kotlin.jvm.internal.Ref
import com.example.aifaceswap.R

class ApplyTemplatesClickListener private constructor(
    private val action: Int,
    private val screen: TemplateProcessingScreen,
    private val dialogRef: Ref.ObjectRef<AlertDialog?>,
) : View.OnClickListener {

    /**
     * Argument order picks the mode: screen first gives mode 0, and swapping the two arguments
     * silently selects the other constructor.
     */
    constructor(screen: TemplateProcessingScreen, dialogRef: Ref.ObjectRef<AlertDialog?>) : this(0, screen, dialogRef)

    /**
     * Holder first gives mode 1, the dismiss-and-finish path.
     */
    constructor(dialogRef: Ref.ObjectRef<AlertDialog?>, screen: TemplateProcessingScreen) : this(1, screen, dialogRef)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A new factory is built when either field is null, and it replaces any existing
                // instance. Existing preferences are kept; otherwise they load from the file named
                // by R.string.prefs_file_name in private mode.
                if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                    val factory = CodecFactory(18)
                    if (CodecFactory.preferences == null) {
                        CodecFactory.preferences = screen.getSharedPreferences(screen.getString(R.string.prefs_file_name), Context.MODE_PRIVATE)
                    }
                    CodecFactory.instance = factory
                }
                if (CodecFactory.instance != null) {
                    val preferences = CodecFactory.preferences!!
                    // "must_ad" defaults to true, so a missing key also shows the interstitial
                    // with true and AdDismissAction kind 20. Otherwise kind 25 is passed with
                    // false.
                    if (preferences.getBoolean("must_ad", true)) {
                        if (InterstitialAdController.instance == null) {
                            InterstitialAdController.instance = InterstitialAdController()
                        }
                        InterstitialAdController.instance!!.showInterstitial(screen, true, AdDismissAction(20, screen, dialogRef))
                        return
                    }
                }
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                InterstitialAdController.instance!!.showInterstitial(screen, false, AdDismissAction(25, screen, dialogRef))
            }
            else -> {
                // A null element only skips the dismiss; the screen finishes either way.
                val dialog = dialogRef.element
                if (dialog != null) {
                    dialog.dismiss()
                }
                screen.finish()
            }
        }
    }
}
