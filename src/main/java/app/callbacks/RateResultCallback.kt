package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Result of the feedback / report mail started from the rate sheet (kind 7), the help sheet (6) or the drawer (26): nothing follows it. */
class RateResultCallback(val owner: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
