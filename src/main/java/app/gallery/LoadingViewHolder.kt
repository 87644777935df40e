package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding

/** A template page of the generator's carousel (OnboardingAdapter), on the loading_item card. */
class LoadingViewHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
