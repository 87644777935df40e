package app.galberio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdSettings
import app.navigation.AppHelpers
import com.example.aifaceswap.models.Category
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The template catalogue: the categories, each with its templates, as a JSON array of categories
 * in Remote Config's `app_data`, or when that is empty in the asset app_data.json. The list is read once,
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
        val json = AdSettings.getRemoteConfig().getString("app_data")
            .ifBlank { AppHelpers.readAppDataJson(getApplication()) }
        return arrayListOf(*Gson().fromJson(json, Array<Category>::class.java))
    }
}
