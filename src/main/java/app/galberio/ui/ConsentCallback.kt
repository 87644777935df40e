package app.galberio.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageResultScreen
import com.example.aifaceswap.activities.MainActivity
import java.util.Locale

/**
 * id 1 makes toString join token and action as strings. onResult casts token and action to its
 * own types, so callers must pass matching objects.
 */
class ConsentCallback(private val id: Int, private val token: Any?, private val action: Any?) : AdCallback {
    override fun toString(): String = when (id) {
        1 -> "${token as String?}, ${action as String?}"
        else -> super.toString()
    }

    /**
     * token must be a MainActivity and action a SavedImagesFragment, or the casts throw
     * ClassCastException.
     */
    override fun onResult(adShown: Boolean) {
        val context = token as MainActivity
        if (adShown) {
            // The shared CodecFactory and its preferences are created lazily, and existing
            // preferences are kept. The user action is reset to 0 only when adShown is true.
            if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                val prefs = CodecFactory(18)
                if (CodecFactory.preferences == null) {
                    CodecFactory.preferences =
                        context.getSharedPreferences(context.getString(R.string.shared_pref_tkt), Context.MODE_PRIVATE)
                }
                CodecFactory.instance = prefs
            }
            val prefs = CodecFactory.instance
            if (prefs != null) {
                CodecFactory.setUserAction(0)
            }
        }
        // The result screen opens whether or not adShown is set.
        val intent = Intent(context, ImageResultScreen::class.java)
        (action as SavedImagesFragment).startActivity(intent)
    }

}
