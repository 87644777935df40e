package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import com.google.android.material.carousel.MaskableFrameLayout

/**
 * A template page of the generator's carousel (OnboardingAdapter), the loading_item card inside
 * the MaskableFrameLayout that CarouselLayoutManager needs as each page's root.
 */
class LoadingViewHolder(val binding: LoadingItemBinding, page: MaskableFrameLayout) : RecyclerView.ViewHolder(page) {
    init {
        page.addView(binding.getRoot())
    }
}
