/*
 * Gives a view a pressed-state highlight on the privacy screen; mode 0 colours the binding's top
 * highlight and any other mode the bottom one. A press sets the highlight to the yellow colour
 * resource, release or cancel clears it to transparent, and other actions such as moves leave it
 * unchanged.
 */
package app.imageflow

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat as ContextColors
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.PrivacyScreen
import app.databinding.PrivacyScreenBinding

class PrivacyTouchListener(
    private val binding: PrivacyScreenBinding,
    private val screen: PrivacyScreen,
    private val mode: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.topHighlight.setBackgroundColor(
                            ContextColors.getColor(screen, R.color.yellow)
                        )
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding.topHighlight.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                // The event is still passed to the view's own handling so clicks and press states
                // keep working, and returning true marks it consumed so this listener keeps
                // receiving the rest of the gesture.
                v.onTouchEvent(event)
                return true
            }
            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.bottomHighlight.setBackgroundColor(
                            ContextColors.getColor(screen, R.color.yellow)
                        )
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding.bottomHighlight.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                v.onTouchEvent(event)
                return true
            }
        }
    }
}
