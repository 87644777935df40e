package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Result of the feedback / report mail started from the help sheet (kind 6), the rate sheet (7) or the drawer (26): nothing follows it. */
class RateResultCallback(val owner: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
