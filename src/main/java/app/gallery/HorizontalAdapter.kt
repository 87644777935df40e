/*
 * Shows category names in a row. Each click hands UiActionHandler the fragment, the clicked
 * category and the whole item list. updateList refills the same items list in place and rebinds
 * every row.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.galberio.ui.PremiumFragment
import com.example.aifaceswap.R
import com.example.aifaceswap.models.Category
import ui.actions.UiActionHandler

/** The home page's category row: a click shows that category's templates (UiActionHandler mode 12). */
class HorizontalAdapter(val items: ArrayList<Any>, val fragment: PremiumFragment) :
    RecyclerView.Adapter<HorizontalAdapter.CategoryHolder>() {

    class CategoryHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder =
        CategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // Every item must be a Category, or binding throws ClassCastException.
        val category = items[position] as Category
        holder.name.text = category.name
        // The listener is set again on each bind, so a recycled holder always reports the category
        // it shows now.
        holder.name.setOnClickListener { UiActionHandler(12, fragment, category).invoke(items) }
    }

    fun updateList(list: List<*>) {
        items.clear()
        // Null entries are dropped, so [a, null, b] leaves two rows.
        list.filterNotNull().forEach { items.add(it) }
        notifyDataSetChanged()
    }
}
