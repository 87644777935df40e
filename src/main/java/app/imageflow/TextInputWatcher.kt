/*
 * Watches text input for two screens chosen by mode. Mode 0 casts the target to
 * PhotoSwapLocalization and filters its language list as the user types. Any other mode casts it
 * to SearchScreen, asks the image view model to fetch images with the trimmed query passed to the
 * follow-up handler, and shows a toast when the text reaches 50 characters. A target of the wrong
 * type for its mode throws ClassCastException on the first change.
 */
package app.imageflow

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.selvadex.ToastRunnable
import app.ui.BaseActivity
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.PhotoSwapLocalization
import com.example.aifaceswap.activities.SearchScreen
import java.util.Locale
import ui.actions.UiActionHandler

class TextInputWatcher(
    private val target: BaseActivity<*>,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Neither mode reacts before a change.
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (mode) {
            0 -> {
                val query = s.toString()
                // An empty query hides the clear button and restores and shows the full language
                // list.
                if (query.isEmpty()) {
                    val activity = target as PhotoSwapLocalization
                    activity.binding?.langSearch?.visibility = View.GONE
                    activity.binding?.langRecyclerView?.visibility = View.VISIBLE
                    activity.binding?.textView48?.visibility = View.GONE
                    activity.adapter?.updateList(activity.getLanguageList() as ArrayList<Any>)
                } else {
                    val activity = target as PhotoSwapLocalization

                    activity.binding?.langSearch?.visibility = View.VISIBLE
                    // Matching is a case-insensitive substring test in the default locale; for
                    // example the query "ind" keeps a country named "India", since "india"
                    // contains "ind".
                    val newItems = activity.getLanguageList().filterTo(ArrayList()) {
                        it.countryName.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault()))
                    }
                    if (newItems.isNotEmpty()) {
                        activity.binding?.langRecyclerView?.visibility = View.VISIBLE
                        activity.binding?.textView48?.visibility = View.GONE
                        activity.adapter?.updateList(newItems as ArrayList<Any>)
                    } else {
                        activity.binding?.langRecyclerView?.visibility = View.GONE
                        activity.binding?.textView48?.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Trimming means leading or trailing spaces do not change the query, though every
                // keystroke still starts a new fetch.
                val query = s.toString().trim()

                val activity = target as SearchScreen
                activity.imageListViewModel.value.fetchImagesThen(
                    UiActionHandler(8, activity, query)::invoke
                )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {}
            else -> {
                // Uses equality, so the toast appears when the text becomes exactly 50 characters
                // long; a paste that jumps past 50 does not trigger it.
                if (s.toString().length == 50) {
                    val activity = target as SearchScreen
                    val message = activity.getString(R.string.text_limit_reached)
                    try {
                        // runOnUiThread runs the toast at once when already on the main thread and
                        // posts it otherwise; any failure is only printed.
                        activity.runOnUiThread(
                            ToastRunnable(activity, message, 3)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
