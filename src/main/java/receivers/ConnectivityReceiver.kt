/*
 * On each connectivity broadcast, it reads whether the active network is connected and launches
 * ConnectionStateEmitter with that flag on a main-thread scope.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.ConnectionStateEmitter

/** Connectivity broadcasts (kind 2): the connection state is passed on to ConnectionStateEmitter. */
class ConnectivityReceiver(val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives false, not null.
        val connected = manager.activeNetworkInfo?.isConnected == true
        MainScope().launch(block = ConnectionStateEmitter(connected))
    }
}
