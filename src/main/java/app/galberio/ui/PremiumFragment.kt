/*
 * Builds the premium home screen from two lists: a horizontal category row and a two-column
 * staggered template grid. Both are created empty and then filled from one asynchronous catalogue
 * fetch. The grid starts with the first category's templates, and search can later swap them
 * through the ImageState.onImageSaved callback. Purchase changes arrive through BillingHelper's
 * LiveData and may show an interstitial and set the shared ImageState flags. Users with neither a
 * lifetime purchase nor a subscription also see a gift image and a countdown until the
 * "timer_close" preference is set.
 */
package app.galberio.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import animation.ScaleAnimator
import app.base.BaseBindingFragment
import repository.PremiumRepository
import app.databinding.PremiumMainBinding
import app.galberio.CountdownViewModel
import app.galberio.CountdownViewModelFactory
import app.galberio.GalbeRioViewModel
import app.galberio.ImageListViewModel
import app.selvadex.ImageState
import app.gallery.HorizontalAdapter
import app.gallery.SelectionAdapter
import app.views.fadeIn
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.SearchScreen
import com.example.aifaceswap.models.Category
import app.imageflow.FavouriteTemplatesCallback
import org.koin.android.ext.android.inject
import ui.actions.UiActionHandler

class PremiumFragment : BaseBindingFragment<PremiumMainBinding>() {
    var templateAdapter: SelectionAdapter? = null
    var horizontalAdapter: HorizontalAdapter? = null
    val imageListViewModel: ImageListViewModel by inject()
    var viewModel: GalbeRioViewModel? = null
    var countdownViewModel: CountdownViewModel? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): PremiumMainBinding {
        return PremiumMainBinding.inflate(layoutInflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every item in the template grid each time the fragment resumes, even when the
        // list itself is unchanged.
        templateAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            ScaleAnimator(b.mainSearchBtn, 0.93f, 400L)
            ScaleAnimator(b.noResultImg, 0.93f, 400L)
            b.noResultHeading.fadeIn(330L)
            ScaleAnimator(b.ivGiftHamper, 0.93f, 400L)
        }
        // Taps on the gift image are consumed without any action.
        binding?.ivGiftHamper?.setOnClickListener(NoOpClickHandler)
        viewModel = (safeContext()?.applicationContext as AiImageApplication).lazyViewModel.value
        binding?.horizontalRecycler?.apply {
            layoutManager = LinearLayoutManager(
                safeContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        // Both adapters start with empty lists, and the catalogue callback below fills them. They
        // must therefore be attached before the fetch returns.
        horizontalAdapter = HorizontalAdapter(arrayListOf(), this)

        binding?.horizontalRecycler?.adapter = horizontalAdapter
        binding?.horizontalRecycler?.setHasFixedSize(false)

        binding?.gridRecycler?.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
        templateAdapter = SelectionAdapter(requireActivity(), arrayListOf(), this)

        binding?.gridRecycler?.adapter = templateAdapter
        binding?.gridRecycler?.setHasFixedSize(false)

        // The catalogue fills the category row and shows the first category's templates.
        imageListViewModel.fetchImagesThen { list ->
            activity?.runOnUiThread {
                // Runs on the UI thread, and the update is skipped when the fragment has lost its
                // activity by then. The grid is filled only when the first item is a Category, so
                // an empty list or a different first type leaves it empty.
                horizontalAdapter?.updateList(list)
                (list.firstOrNull() as? Category)?.let { templateAdapter?.updateList(ArrayList<Any>(it.templates)) }
            }
        }

        // Posted so the scroll runs after the queued layout work, once the row has its adapter
        // set.
        binding?.horizontalRecycler?.post {
            binding?.horizontalRecycler?.scrollToPosition(0)
        }

        // Bound to the fragment's view, so each new view replaces the observer of the last one. On a
        // purchase with no print in progress, it shows an interstitial and allows sharing if an
        // entitlement exists.
        BillingHelper.purchasedState.observe(viewLifecycleOwner) { purchased ->
            Log.d("PRO_CONG_TEST", "initObserver: is called")
            if (purchased) {
                Log.d("PRO_CONG_TEST", "initObserver: is called & value is true")
                // When a print is under way, the purchase event only clears isPrinting and shows
                // no ad, so the next purchase event takes the normal path.
                if (!ImageState.isPrinting) {
                    (activity as? MainActivity)?.let {
                        (InterstitialAdController.instance ?: InterstitialAdController().also { InterstitialAdController.instance = it })
                            .showInterstitial(it, false, FavouriteTemplatesCallback(it, 0))
                    }

                    if (BillingHelper.hasLifetime || BillingHelper.hasSubscription) {
                        ImageState.isSharing = true
                    }
                } else {
                    ImageState.isPrinting = false
                }
            } else {
                Log.d("PRO_CONG_TEST", "initObserver: is called & value is false")
            }
        }

        // Runs when search hands back the picked category: show its templates as the category row
        // does, then refresh the pro button. The cast requires the host to be MainActivity.
        ImageState.onImageSaved = {
            horizontalAdapter?.let { row -> UiActionHandler(12, this, it as Category).invoke(row.items) }
            (activity as MainActivity).handleProButtonVisibility()
        }
        binding?.mainSearchBtn?.setOnClickListener { startActivity(Intent(requireActivity(), SearchScreen::class.java)) }

        // Entitled users skip straight to hiding the gift image and timer at the end of this
        // method.
        if (!BillingHelper.hasLifetime && !BillingHelper.hasSubscription) {
            val prefs = AdSettings.getPreferences()
            // A missing preferences object counts as false, so the timer is shown.
            val timerClosed = prefs?.getBoolean("timer_close", false) ?: false
            if (!timerClosed) {
                binding?.ivGiftHamper?.visibility = View.VISIBLE
                binding?.timerLayout?.visibility = View.VISIBLE

                val premiumRepository =
                    PremiumRepository.getInstance(requireActivity())
                // Scoped to this fragment, so a recreated view in the same fragment gets the
                // existing CountdownViewModel rather than a new one.
                countdownViewModel = ViewModelProvider(
                    this,
                    CountdownViewModelFactory(
                        requireContext(),
                        premiumRepository
                    )
                )[CountdownViewModel::class.java]
                countdownViewModel?.startTimer()
                countdownViewModel?.remaining?.observe(requireActivity()) { }
                countdownViewModel?.finished?.observe(requireActivity()) { }
                // Returning here keeps the gift image and timer visible; only the paths that fall
                // through reach the code that hides them.
                return
            }
        }

        binding?.ivGiftHamper?.visibility = View.GONE
        binding?.timerLayout?.visibility = View.GONE
    }

    companion object {
        // Percentage saved between two price strings, using only their digits.
        @JvmStatic
        fun calculateDiscount(originalPrice: String, discountedPrice: String): String {
            var result = "0"
            try {
                val original = Regex("[^0-9]").replace(originalPrice, "").toInt()
                val discounted = Regex("[^0-9]").replace(discountedPrice, "").toInt()
                // Integer arithmetic truncates. "$9.99" and "$4.99" give 999 and 499, so (999 -
                // 499) * 100 / 999 = 50. A discounted price above the original gives a negative
                // value.
                val finalResult = (original - discounted) * 100 / original
                Log.d("TAG", "calculateDiscount: finalResult $finalResult")
                result = finalResult.toString()
            } catch (e: Exception) {
            }
            // Stays "0" when either string has no digits, has too many digits for an Int, or the
            // original is zero, since each of those throws inside the try.
            return result
        }
    }
}
