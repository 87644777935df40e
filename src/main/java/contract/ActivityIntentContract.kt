/*
 * Defines an activity call contract: build an Intent from input, optionally return an immediate
 * result without launching (null by default), then parse the result.
 */
package contract

import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract

abstract class ActivityIntentContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    open fun getSynchronousResult(context: Context, input: I): ActivityResultContract.SynchronousResult<O>? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
