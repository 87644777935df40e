package app.handlers

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.activities.TemplateProcessingScreen
import kotlin.jvm.internal.Ref
import com.example.aifaceswap.R

/**
 * What the processing screen's leave dialog does once its interstitial is over (kind 20 after the
 * mandatory ad, 25 after the optional one): the user-action count is reset when an ad was shown, as
 * the other screens' ad callbacks do, the dialog is dismissed and the screen closes.
 */
class AdDismissAction(
    val kind: Int,
    val screen: TemplateProcessingScreen,
    val dialogRef: Ref.ObjectRef<AlertDialog?>,
) : AdCallback {
    override fun onResult(adShown: Boolean) {
        if (adShown) {
            if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                val factory = CodecFactory(18)
                if (CodecFactory.preferences == null) {
                    CodecFactory.preferences = screen.getSharedPreferences(screen.getString(R.string.prefs_file_name), Context.MODE_PRIVATE)
                }
                CodecFactory.instance = factory
            }
            CodecFactory.setUserAction(0)
        }
        dialogRef.element?.dismiss()
        screen.finish()
    }
}
