package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.gallery.CategoryViewHolder
import app.imageflow.ClickHandler
import com.example.aifaceswap.R
import com.example.aifaceswap.models.Category

/** The search screen's list: one row per category name; a tap goes to [ClickHandler] case 3. */
class SearchAdapter(var items: ArrayList<Category>, val callback: SearchCallback) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val name = TextView(parent.context)
        name.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The light text colour of the search layout's other texts, on its black background.
        name.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
        return CategoryViewHolder(name)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.itemView.setOnClickListener(ClickHandler(3, holder, this))
    }

    override fun getItemCount(): Int = items.size
}
