package app.ui

import androidx.fragment.app.FragmentActivity
import app.network.ConnectionHelper
import kotlinx.coroutines.flow.FlowCollector

/** Collects the connection state: when it is lost, the screen shows the no-internet sheet. */
class ShowToastTask(private val activity: FragmentActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value && !activity.isFinishing) {
            ConnectionHelper.showNoInternet(activity)
        }
    }
}
