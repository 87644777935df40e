package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import click.DebouncedClickListener
import ui.actions.UiActionHandler

/** A template cell of the home grid ([adapter] is SelectionAdapter, mode 1); a tap picks the template. */
class TemplateViewHolder(val adapter: SelectionAdapter, val binding: LoadingItemBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    init {
        binding.getRoot().setOnClickListener(DebouncedClickListener(500L, UiActionHandler(11, adapter, this)))
    }
}
