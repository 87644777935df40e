package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.android.gms.internal.measurement.T1_2
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val scope: ProducerScope<Any?>,
    private val host: T1_2
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val cm = host.B as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(network)
        
        // getNetworkCapabilities returns null for an unknown network, so nothing is sent then.
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            // trySend never suspends; if the channel is full or closed the event is dropped.
            scope.trySend(GoogleConnected).isSuccess
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // Validated networks send GoogleConnected, all others send EmailConnected.
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            scope.trySend(GoogleConnected).isSuccess
        } else {
            scope.trySend(EmailConnected).isSuccess
        }
    }

    override fun onLost(network: Network) {
        scope.trySend(EmailDisconnected).isSuccess
    }
    
    override fun onUnavailable() {
        scope.trySend(EmailDisconnected).isSuccess
    }
}
