/*
 * Makes a span in privacy-screen text clickable and styles it. Mode 0 opens the
 * terms-and-conditions URL and any other mode the privacy-policy URL, both read from string
 * resources and launched with an ACTION_VIEW intent. Both modes draw the link the same way.
 */
package app.imageflow

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.PrivacyScreen

class LinkSpan(
    private val screen: PrivacyScreen?,
    private val mode: Int
) : ClickableSpan() {
    override fun onClick(
        widget: View
    ) {
        when (mode) {
            0 -> {
                // A null screen makes the click a no-op, since there is then no context to read
                // the URL from or start the activity with.
                if (screen != null) {
                    try {
                        screen.startActivity(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(screen.getString(R.string.TermsConditionsUrl))
                            }
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            else -> {
                if (screen != null) {
                    try {
                        screen.startActivity(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(screen.getString(R.string.PrivacyPolicyUrl))
                            }
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    override fun updateDrawState(
        ds: TextPaint
    ) {
        when (mode) {
            0 -> {
                // The base call applies the default link styling first; the colour and underline
                // set afterwards override it, so the link looks the same whatever the theme
                // provides.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFA400")
                ds.isUnderlineText = true
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFA400")
                ds.isUnderlineText = true
            }
        }
    }
}
