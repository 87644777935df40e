package app.ui

import app.network.ConnectionHelper
import app.ads.AdSettings
import network.NetworkState

object StateChangeHandler : (NetworkState) -> Unit {

    override fun invoke(state: NetworkState) {
        when (state) {
            NetworkState.Connected -> {
                try {
                    // On reconnect, remote flags are reloaded and the no-internet sheet is closed.
                    // Exceptions are swallowed so the observer keeps receiving states.
                    AdSettings.loadRemoteFlags()
                    ConnectionHelper.noInternetSheet?.dismiss()
                } catch (_: Exception) {
                }
            }

            NetworkState.Disconnected, NetworkState.Unavailable -> {
                // No action needed on disconnect
            }
        }
    }
}
