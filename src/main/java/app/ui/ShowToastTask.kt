package app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.network.ConnectionHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the connection state: when it is lost, the screen shows the no-internet sheet. Every
 * open screen collects it; only a started one (the one the user is on) shows the sheet.
 */
class ShowToastTask(private val activity: FragmentActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value && !activity.isFinishing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ConnectionHelper.showNoInternet(activity)
        }
    }
}
