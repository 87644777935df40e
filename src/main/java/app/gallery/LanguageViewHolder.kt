package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LanguageItemBinding

/** A language row of [adapter] (SelectionAdapter, mode 0). */
class LanguageViewHolder(val adapter: SelectionAdapter, val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
