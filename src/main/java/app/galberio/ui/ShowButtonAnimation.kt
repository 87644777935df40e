package app.galberio.ui

import android.animation.ObjectAnimator
import android.view.View
import kotlinx.coroutines.delay

// Reveals the close button after a delay and fades it in.
suspend fun PremiumFragment2.showButtonAnimation() {

    // If the calling coroutine is cancelled during the wait, the button stays hidden.
    delay(3000)
    binding?.closeBtn?.visibility = View.VISIBLE
    // Stops at 0.7 alpha, so the button stays partly transparent.
    ObjectAnimator.ofFloat(binding?.closeBtn, "alpha", 0.0f, 0.7f).apply {
        duration = 1000
        start()
    }
}
