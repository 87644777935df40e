/*
 * Adapts one ConnectivityManager callback to several receivers: kind picks how each event is
 * handled and what target is cast to. Kind 0 hands changes to the main thread, kind 1 caches
 * capabilities on its target, kind 2 sets a boolean flag, and kind 3 has a tracker recompute its
 * state.
 */
package app.prefs

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.google.android.gms.internal.ads.v4_2
import com.google.android.gms.internal.ads.ze

import logging.Logger

import netstate.NetworkStateTracker
import netstate.NetworkStates

import runnables.ConnectivityTask

import threads.MainThread

class NetworkCallbackHolder(val target: Any?, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                // Posting runs the task later on the main thread rather than inside this callback;
                // the task receives true here and false on loss.
                MainThread.getHandler().post(ConnectivityTask(true, 2, this))
            }
            2 -> (target as ze).o.set(true)
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                MainThread.getHandler().post(ConnectivityTask(false, 2, this))
            }
            // Locking on the class object means every v4_2 instance shares one lock; losing the
            // network clears the capabilities cached by onCapabilitiesChanged.
            1 -> synchronized(v4_2::class.java) {
                (target as v4_2).B = null
            }
            2 -> (target as ze).o.set(false)
            else -> {
                Logger.get().debug(NetworkStates.TAG, "Network connection lost")
                val tracker = target as NetworkStateTracker
                tracker.setState(NetworkStates.getActiveState(tracker.connectivityManager))
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            1 -> {
                synchronized(v4_2::class.java) {
                    (target as v4_2).B = networkCapabilities
                }
            }
            3 -> {
                Logger.get().debug(NetworkStates.TAG, "Network capabilities changed: $networkCapabilities")
                val tracker = target as NetworkStateTracker
                tracker.setState(NetworkStates.getActiveState(tracker.connectivityManager))
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
