package ui.actions

import android.app.Activity

/** Deferred actions of [owner] by [kind]; kind 21 is the home exit sheet's exit: the app closes. */
class LazyViewModelInit(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> (owner as Activity).finishAffinity()
    }
}
