package templates

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.MutableLiveData
import com.example.aifaceswap.models.Template
import com.google.gson.Gson

/**
 * The favourite templates, kept in a small database on the device. [templates] holds the list
 * (oldest mark first) and is posted again after each change.
 */
class TemplateViewModel(context: Context) {
    private val store = FavouritesStore(context.applicationContext)
    val templates = MutableLiveData<List<Template>>(store.all())

    fun isFavourite(id: String): Boolean = store.contains(id)

    /** Marks [template] a favourite, or unmarks it if it is one. */
    fun toggleFavourite(template: Template) {
        if (store.contains(template._id)) store.remove(template._id) else store.add(template)
        templates.postValue(store.all())
    }

    companion object {
        /** The one instance of the process, created by its first user. */
        var instance: TemplateViewModel? = null
    }
}

/** Table `favourites`: one row per marked template, the template kept as JSON. */
class FavouritesStore(context: Context) : SQLiteOpenHelper(context, "favourites.db", null, 1) {
    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE favourites (id TEXT PRIMARY KEY, template TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun all(): List<Template> =
        readableDatabase.rawQuery("SELECT template FROM favourites ORDER BY rowid", null).use { c ->
            val list = ArrayList<Template>()
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), Template::class.java))
            list
        }

    fun contains(id: String): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM favourites WHERE id = ?", arrayOf(id)).use { it.moveToFirst() }

    fun add(template: Template) {
        val values = ContentValues()
        values.put("id", template._id)
        values.put("template", gson.toJson(template))
        writableDatabase.insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun remove(id: String) {
        writableDatabase.delete("favourites", "id = ?", arrayOf(id))
    }
}
