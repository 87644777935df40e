package app.gallery

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One category row: its name. */
class CategoryViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
