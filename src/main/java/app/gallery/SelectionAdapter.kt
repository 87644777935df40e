/*
 * Adapts a list of untyped items to RecyclerView rows, and the mode picked by the constructor
 * decides every branch. Rows are created from the language layout or the loading template layout,
 * bound from LanguageModel or Template, and given click handlers. Each holder keeps a reference
 * back to this adapter, and binding reads activity and lazyValue through it, so those fields act
 * as state that all rows share. updateList swaps the contents of the one items list and refreshes
 * every row.
 */
package app.gallery

import ui.actions.LazyViewModelInit
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.example.aifaceswap.models.LanguageModel
import com.example.aifaceswap.models.Template
import com.google.android.material.card.MaterialCardView
import app.databinding.LanguageItemBinding
import app.databinding.LoadingItemBinding
import app.galberio.ui.PremiumFragment
import handlers.ItemClickAction
import app.imageflow.ImageLoadStateCallback
import app.imageflow.ClickHandler
import click.DebouncedClickListener
import templates.TemplateCheckJob
import templates.TemplateViewModel
import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import com.example.aifaceswap.R

// Serves two item kinds: mode 0 lists languages, mode 1 lists templates.
class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction; any value other than 0 takes the template branch in each when below.
     */
    val mode: Int
    var activity: Activity? = null
    var items: ArrayList<Any>? = null
    var listener: Any? = null

    // Holds the selected locale code in mode 0 and the lazy view model in mode 1.
    var lazyValue: Serializable? = null

    /**
     * Leaves items, activity and lazyValue null, so all three must be set before getItemCount(),
     * onBindViewHolder() or updateList() run, since each dereferences with !!.
     */
    constructor() : super() {
        this.mode = 0
    }

    /**
     * Template mode wraps LazyViewModelInit in a Kotlin lazy, so the view model is built only when
     * onBindViewHolder first reads the value; the Lazy is cast to Serializable to fit lazyValue.
     */
    constructor(activity: FragmentActivity, items: ArrayList<Any>, listener: PremiumFragment) : super() {
        this.mode = 1
        this.activity = activity
        this.items = items
        this.listener = listener
        this.lazyValue = lazy(LazyViewModelInit(this, 25)) as Serializable
    }

    /**
     * Both modes return the size of items; if items is still null, the !! throws
     * NullPointerException.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return items!!.size
            else -> return items!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val languageHolder = holder as LanguageViewHolder
                val model = items!![position] as LanguageModel
                val binding = languageHolder.binding
                binding.translatedName.text = model.translatedCountryName
                val countryName = model.countryName
                val countryText = binding.countryName
                countryText.text = countryName
                val adapter = languageHolder.adapter
                // The selected code comes back through the holder's adapter, which must hold a
                // String here or the cast throws.
                val selectedCode = adapter.lazyValue as String
                val countryLocaleCode = model.countryLocaleCode
                // The row's locale code is used as a regular expression that must match the whole
                // selected code: with "en" selected, a row coded "en" matches and a row coded
                // "en-US" does not.
                val pattern = Pattern.compile(countryLocaleCode)
                val matches = pattern.matcher(selectedCode).matches()
                val context: Context = adapter.activity!!
                val flagImage = binding.flagImage
                val translatedText = binding.translatedName
                val card = binding.card
                // Both branches set the background, both text colors and the flag drawable,
                // because a recycled row would otherwise keep the look of the row it showed
                // before.
                if (matches) {
                    card.setCardBackgroundColor(context.getColor(R.color.language_selected_bg))
                    translatedText.setTextColor(context.getColor(R.color.white))
                    countryText.setTextColor(context.getColor(R.color.white))
                    Glide.with(context.applicationContext).load(R.drawable.lang_radio_checked).into(flagImage)
                } else {
                    card.setCardBackgroundColor(context.getColor(R.color.language_unselected_bg))
                    translatedText.setTextColor(context.getColor(R.color.black))
                    countryText.setTextColor(context.getColor(R.color.black))
                    Glide.with(context.applicationContext).load(R.drawable.lang_radio_unchecked).into(flagImage)
                }
                binding.getRoot().setOnClickListener(ClickHandler(2, adapter, model))
            }

            else -> {
                val templateHolder = holder as TemplateViewHolder
                val template = items!![position] as Template
                val adapter = templateHolder.adapter
                @Suppress("UNCHECKED_CAST")
                val viewModel = (adapter.lazyValue as Lazy<TemplateViewModel>).value
                val id = template._id
                // runBlocking holds the binding thread until TemplateCheckJob finishes for this
                // template id; the Boolean it returns picks the filled or outline favorite icon
                // and the ripple color.
                @Suppress("UNCHECKED_CAST")
                val isFavorite = runBlocking(
                    block = TemplateCheckJob(viewModel, id, null) as suspend CoroutineScope.() -> Boolean
                )
                val binding = templateHolder.binding
                if (isFavorite) {
                    binding.favoriteCard.setRippleColorResource(R.color.card_ripple)
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled)
                } else {
                    binding.favoriteCard.setRippleColorResource(R.color.favorite_ripple)
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_outline)
                }
                // The URL is the media host string joined directly to the template's
                // low-resolution path; width is capped at 800 px while height keeps the source
                // size.
                Glide.with(binding.getRoot().context)
                    .load(com.example.aifaceswap.api.instance.RemoteHosts.media + template.low_img_url)
                    .override(800, Target.SIZE_ORIGINAL)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .listener(ImageLoadStateCallback(templateHolder, 4))
                    .into(binding.thumbnailImage)
                // In template rows only the favorite card gets a click listener, and it is rebuilt
                // on each bind for the current template.
                val favoriteCard = binding.favoriteCard
                val clickAction = ItemClickAction(adapter, template, templateHolder, 2)
                favoriteCard.setOnClickListener(DebouncedClickListener(500L, clickAction))
            }
        }
    }

    /**
     * viewType is ignored; mode alone decides which layout is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false)
                // missingId moves forward before each lookup, so when a view is absent the
                // exception names the first missing id; for example, a layout lacking country_name
                // reports that name, and translated_name is never checked.
                var missingId = R.id.flag_image
                val flagImage = app.views.ViewFinder.findChildViewById(itemView, R.id.flag_image) as ImageView?
                if (flagImage != null) {
                    val card = itemView as MaterialCardView
                    missingId = R.id.country_name
                    val countryNameText = app.views.ViewFinder.findChildViewById(itemView, R.id.country_name) as TextView?
                    if (countryNameText != null) {
                        missingId = R.id.translated_name
                        val translatedNameText = app.views.ViewFinder.findChildViewById(itemView, R.id.translated_name) as TextView?
                        if (translatedNameText != null) {
                            val binding = LanguageItemBinding(card, flagImage, card, countryNameText, translatedNameText)
                            return LanguageViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }

            else -> {
                val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                return TemplateViewHolder(this, binding)
            }
        }
    }

    /**
     * Copies into the existing items list instead of replacing the reference, so other code
     * holding that list sees the new contents; notifyDataSetChanged then rebinds all rows. Passing
     * the adapter's own items list clears it before the copy and leaves it empty.
     */
    fun updateList(list: ArrayList<Any>) {
        val items = this.items!!
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
