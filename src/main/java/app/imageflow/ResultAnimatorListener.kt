/*
 * Waits for an animation on the result screen to end, then hides the result animation view,
 * restarts at MainActivity in a fresh cleared task and finishes this screen.
 */
package app.imageflow

import android.animation.Animator
import android.content.Intent
import android.view.View
import com.example.aifaceswap.activities.ImageResultScreen
import com.example.aifaceswap.activities.MainActivity

class ResultAnimatorListener(private val screen: ImageResultScreen) : Animator.AnimatorListener {
    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled animation still leads to
     * MainActivity.
     */
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        screen.binding?.resultAnimation?.visibility = View.GONE
        val intent = Intent(screen, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        screen.startActivity(intent)
        screen.finish()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
