/*
 * Suspending function that, when invoked, emits its fixed enabled flag into the shared
 * ViewModelState.state.
 */
package network

import kotlinx.coroutines.CoroutineScope
import app.selvadex.ViewModelState

class ConnectionStateEmitter(private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ViewModelState.state.emit(enabled)
    }
}
