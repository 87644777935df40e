/*
 * Click listener that accepts any view and does nothing when invoked.
 */
package app.galberio.ui

import android.view.View

object NoOpClickHandler : Function1<View, Unit> {
    override fun invoke(it: View) {
    }
}
