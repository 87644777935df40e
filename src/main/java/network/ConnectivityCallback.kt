/*
 * Android network callback that turns connectivity events into NetworkState values, pushed into a
 * producer channel with trySend so the callback thread never suspends. Validated capabilities or
 * Wi-Fi availability send Connected, and loss or unavailability sends Disconnected.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val scope: ProducerScope<Any?>,
    private val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        
        // Capabilities can be null for a network that is already gone, so Connected is sent only
        // when they exist and include Wi-Fi.
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            scope.trySend(NetworkState.Connected).isSuccess
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // Validated networks send Connected, all others send Unavailable.
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            scope.trySend(NetworkState.Connected).isSuccess
        } else {
            scope.trySend(NetworkState.Unavailable).isSuccess
        }
    }

    override fun onLost(network: Network) {
        // If the send fails, for example because the channel is closed, the event is dropped.
        scope.trySend(NetworkState.Disconnected).isSuccess
    }
    
    override fun onUnavailable() {
        scope.trySend(NetworkState.Disconnected).isSuccess
    }
}
