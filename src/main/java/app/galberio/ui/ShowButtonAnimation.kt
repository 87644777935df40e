package app.galberio.ui

import android.animation.ObjectAnimator
import android.view.View
import kotlinx.coroutines.delay

// Reveals the close button after a delay and fades it in.
suspend fun PremiumPlanFragment.showButtonAnimation() {

    // If the calling coroutine is cancelled during the wait, the button stays hidden.
    delay(3000)
    binding?.closeButton?.visibility = View.VISIBLE
    // Stops at 0.7 alpha, so the button stays partly transparent.
    ObjectAnimator.ofFloat(binding?.closeButton, "alpha", 0.0f, 0.7f).apply {
        duration = 1000
        start()
    }
}
