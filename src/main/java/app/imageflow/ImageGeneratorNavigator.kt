/*
 * Ad callback for the image generator screen: when the ad result arrives, it may record a user
 * action through CodecFactory and then opens the next activity. On success it lazily sets up the
 * shared CodecFactory instance and its SharedPreferences if either is missing, then calls
 * setUserAction(0). On failure it goes straight to navigation. kind selects the destination, and
 * navigation happens whether or not the ad succeeded.
 */
package app.imageflow

import android.content.Context
import android.content.Intent
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.activities.AddImageScreen
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.TemplateProcessingScreen
import com.example.aifaceswap.R

class ImageGeneratorNavigator(
    val screen: ImageGeneratorScreen,
    val kind: Int,        // 0 = opens the template processing screen, else the add image screen
) : AdCallback {
    override fun onResult(success: Boolean) {
        when (kind) {
            0 -> {
                val context: Context = this.screen
                if (success) {
                    // The instance and preferences are static and shared, so this block runs only
                    // while one of them is null; with both already set nothing is recreated.
                    if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                        val factory = CodecFactory(18)
                        // Existing preferences are kept. Only missing ones are opened, in private
                        // mode.
                        if (CodecFactory.preferences == null) {
                            CodecFactory.preferences = context.getSharedPreferences(
                                context.getString(R.string.prefs_file_name),
                                Context.MODE_PRIVATE
                            )
                        }
                        CodecFactory.instance = factory
                    }
                    if (CodecFactory.instance != null) {
                        CodecFactory.setUserAction(0)
                    }
                }
                // This sits outside the success check, so a failed ad still takes the user to the
                // template screen.
                context.startActivity(
                    Intent(
                        context,
                        TemplateProcessingScreen::class.java
                    )
                )
            }

            else -> {
                // Same setup as kind 0; only the target activity differs.
                val context: Context = this.screen
                if (success) {
                    if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                        val factory = CodecFactory(18)
                        if (CodecFactory.preferences == null) {
                            CodecFactory.preferences = context.getSharedPreferences(
                                context.getString(R.string.prefs_file_name),
                                Context.MODE_PRIVATE
                            )
                        }
                        CodecFactory.instance = factory
                    }
                    if (CodecFactory.instance != null) {
                        CodecFactory.setUserAction(0)
                    }
                }
                context.startActivity(
                    Intent(
                        context,
                        AddImageScreen::class.java
                    )
                )
            }
        }
    }
}
