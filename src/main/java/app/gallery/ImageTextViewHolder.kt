/*
 * Caches the thumbnail image view and title text view of one list row, so binding does not repeat
 * the view lookups.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.aifaceswap.R

class ImageTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val title: TextView = view.findViewById(R.id.title)
}
