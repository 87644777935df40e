package contract

import android.content.Intent
import state.AppState
import config.AdConfig

abstract class ActivityIntentContract<I, O> {
    abstract fun createIntent(context: AppState, input: I): Intent
    open fun getSynchronousResult(context: AppState, input: I): AdConfig? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
