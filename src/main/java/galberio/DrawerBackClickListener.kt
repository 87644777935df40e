package galberio

import android.view.View
import app.databinding.MainScreenBinding

/** Click handlers on the home binding by [kind]; kind 22 (the drawer's back button) closes the drawer. */
class DrawerBackClickListener(val binding: MainScreenBinding, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            else -> binding.navDrawer.closeDrawers()
        }
    }
}
