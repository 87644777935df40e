package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.google.android.gms.internal.measurement.T1_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConnectivityFlowProducer(
    private val host: T1_2
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val callback = ConnectivityCallback(scope, host)
        // Only Wi-Fi networks reach the callback.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        (host.B as ConnectivityManager).registerNetworkCallback(request, callback)

        // Keeps the producer running until collection is cancelled, then unregisters so the
        // callback does not outlive it.
        scope.awaitClose {
            (host.B as ConnectivityManager).unregisterNetworkCallback(callback)
        }
    }
}
