package app.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.galberio.ui.PremiumFragment
import app.galberio.ui.PremiumFragment2
import app.galberio.ui.SavedImagesFragment

/**
 * Home pager: page 0 the templates, page 1 "My work", page 2 the premium page. [pageCount] is 3
 * for free users and 2 once premium, which drops the premium page.
 */
class AdLoadingController(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var pageCount: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PremiumFragment()
        1 -> SavedImagesFragment()
        else -> PremiumFragment2()
    }
}
