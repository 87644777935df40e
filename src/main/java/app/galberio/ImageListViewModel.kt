package app.galberio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.aifaceswap.models.Category
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The template catalogue: the categories, each with its templates, as a JSON array of categories
 * in the asset app_data.json (the default of Remote Config's `app_data`). The list is read once,
 * then kept; callbacks run off the main thread.
 */
class ImageListViewModel(application: Application) : AndroidViewModel(application) {
    private var categories: ArrayList<Category>? = null

    fun fetchImagesThen(callback: (ArrayList<*>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = categories ?: loadCategories().also { categories = it }
            callback(list)
        }
    }

    private fun loadCategories(): ArrayList<Category> {
        val json = getApplication<Application>().assets.open("app_data.json").bufferedReader().use { it.readText() }
        return arrayListOf(*Gson().fromJson(json, Array<Category>::class.java))
    }
}
