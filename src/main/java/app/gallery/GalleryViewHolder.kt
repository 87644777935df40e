/*
 * View holder for one gallery card that keeps the tap and menu callbacks other classes invoke; it
 * starts in a loading state, with the progress bar shown and the favorite card and menu button
 * hidden.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import android.view.View
import animation.ScaleAnimator
import com.example.aifaceswap.dataClasses.ImgData
import app.databinding.LoadingItemBinding

class GalleryViewHolder(
    val binding: LoadingItemBinding,
    val onItemClick: (Uri?) -> Unit,
    val onMenuClick: (ImgData, Uri, String) -> Unit,
) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    companion object {
        const val initialState = 0
    }

    init {
        val card = binding.getRoot()
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.favoriteCard.setVisibility(View.GONE)
        binding.menuBtn.setVisibility(View.GONE)
        ScaleAnimator(card, 0.9f, 200L)
    }
}
