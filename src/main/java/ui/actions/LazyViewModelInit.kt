package ui.actions

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.gallery.SelectionAdapter
import templates.TemplateViewModel

/** Deferred actions of [owner] by [kind]; kind 20 makes the launcher's
 * app-update manager; kind 21 is the home exit sheet's exit: the app closes; kind 25 gives the
 * home template grid ([owner] is its SelectionAdapter) the favourites store. */
class LazyViewModelInit(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        20 -> AppUpdateManagerFactory.create(owner as Context)
        25 -> TemplateViewModel.instance
            ?: TemplateViewModel((owner as SelectionAdapter).activity!!).also { TemplateViewModel.instance = it }
        else -> (owner as Activity).finishAffinity()
    }
}
