package network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.android.gms.internal.measurement.T1_2
import flow.WrappedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class NetworkStateViewModel(
    host: T1_2,
) : ViewModel() {
    /**
     * Collection runs on IO and is cancelled 5 s after the last observer leaves.
     */
    val networkState = WrappedFlow(host.C as Flow<Any?>, 1).asLiveData(
        context = Dispatchers.IO,
        timeoutInMs = 5_000,
    )
}
