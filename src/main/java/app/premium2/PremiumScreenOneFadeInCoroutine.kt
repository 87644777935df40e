/*
 * Waits 2000 ms, makes the screen's fadeInView visible, and then animates its alpha from 0 to 0.7
 * over 500 ms. The scope parameter is unused. Because delay is cancellable, cancelling the
 * coroutine during the wait leaves the view hidden.
 */
package app.premium2

import android.animation.ObjectAnimator
import android.view.View
import com.example.aifaceswap.premiumscreens.PremiumScreenOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PremiumScreenOneFadeInCoroutine(val screen: PremiumScreenOne): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        delay(2000)
        val binding = screen.binding
        binding?.fadeInView?.visibility = View.VISIBLE
        // The binding is read again after setting visibility; if it is null, the animator gets a
        // null target and the view is left unchanged.
        val fadeBinding = screen.binding
        val fadeIn = ObjectAnimator.ofFloat(fadeBinding?.fadeInView, "alpha", 0f, 0.7f)
        fadeIn.duration = 500
        fadeIn.start()
    }
}
