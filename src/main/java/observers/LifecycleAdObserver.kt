package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AppOpenAdManager

/** Kind 1: when the app comes to the foreground, shows the app-open ad if one is held. */
class LifecycleAdObserver(private val manager: AppOpenAdManager, private val kind: Int) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        manager.showAdIfAvailable()
    }
}
