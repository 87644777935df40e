package app.galberio

import androidx.lifecycle.lifecycleScope
import app.prefs.CodecFactory
import app.ui.BaseActivity
import app.ui.DelayedDialogTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watches the purchase state from every screen ([kind] 28, BaseActivity): once a purchase comes
 * through and the congratulation sheet was not shown yet, it is shown after a short delay.
 */
class PurchasedStateCallback(val activity: BaseActivity<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value as Boolean && CodecFactory.preferences?.getBoolean("setCongratulationDialogShown", false) == false) {
            activity.lifecycleScope.launch(Dispatchers.IO) { DelayedDialogTask(activity).run() }
        }
    }
}
