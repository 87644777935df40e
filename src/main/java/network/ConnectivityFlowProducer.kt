/*
 * Producer block for callbackFlow that registers a ConnectivityCallback for Wi-Fi networks, then
 * suspends until the flow's channel closes and unregisters it.
 */
package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConnectivityFlowProducer(
    private val connectivityManager: ConnectivityManager
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val callback = ConnectivityCallback(scope, connectivityManager)
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)

        // Suspends until collection stops, then unregisters so no callbacks reach a closed
        // channel.
        scope.awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
