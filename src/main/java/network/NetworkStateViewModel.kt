/*
 * ViewModel that exposes Wi-Fi connectivity as LiveData, built from a callback flow with
 * consecutive duplicates removed.
 */
package network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import android.net.ConnectivityManager
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class NetworkStateViewModel(
    connectivityManager: ConnectivityManager,
) : ViewModel() {
    /**
     * Collects on IO and keeps collecting 5 seconds after the last observer leaves, so short gaps
     * keep the callback registered.
     */
    val networkState = callbackFlow<Any?>(ConnectivityFlowProducer(connectivityManager)).distinctUntilChanged().asLiveData(
        context = Dispatchers.IO,
        timeoutInMs = 5_000,
    )
}
