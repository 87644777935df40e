package app.ads

import android.content.Context
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes a banner load state through [BannerAdManager]. Once the banner has loaded it is
 * shown in [container] and the observers of the state selected by [branch] are removed.
 *
 * @param context The context in which the observer is created; it must be a [LifecycleOwner].
 * @param container The [FrameLayout] container where the banner ad will be displayed.
 * @param bannerType The banner type passed on to [BannerAdManager.showBanner].
 * @param branch Selects the load state whose observers are removed.
 */
    class AdVisibilityObserver(
        val context: Context,
        val container: FrameLayout?,
        val bannerType: Int,
        val branch: Int
    ) : Observer<Boolean> {

        /**
         * Only a true value acts; false is ignored and the observer stays registered.
         */
        override fun onChanged(isLoaded: Boolean) {
            // branch picks the state to detach from, independently of bannerType. 0 and 1 use
            // bottomBannerState, 2 and 3 use collapsibleBottomState, 4 and 5 use
            // mediumRectangleState, and 6 or any other value uses topBannerState.
            when (branch) {
                0 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        // Removes every observer this owner has on that state, this one included,
                        // so each registration shows the banner at most once. The cast throws
                        // ClassCastException when context is not a LifecycleOwner.
                        BannerAdManager.bottomBannerState.removeObservers(context as LifecycleOwner)
                    }
                }

                1 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.bottomBannerState.removeObservers(context as LifecycleOwner)
                    }
                }

                2 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.collapsibleBottomState.removeObservers(context as LifecycleOwner)
                    }
                }

                3 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.collapsibleBottomState.removeObservers(context as LifecycleOwner)
                    }
                }

                4 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.mediumRectangleState.removeObservers(context as LifecycleOwner)
                    }
                }

                5 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.mediumRectangleState.removeObservers(context as LifecycleOwner)
                    }
                }

                6 -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.topBannerState.removeObservers(context as LifecycleOwner)
                    }
                }

                else -> {
                    if (isLoaded) {
                        BannerAdManager.showBanner(context, container, bannerType)
                        BannerAdManager.topBannerState.removeObservers(context as LifecycleOwner)
                    }
                }
            }
        }
    }
