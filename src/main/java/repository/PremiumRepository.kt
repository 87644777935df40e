package repository

import android.content.Context
import android.content.SharedPreferences
import com.example.aifaceswap.R

/** Keeps the end time of the premium offer countdown in the app's preferences. */
class PremiumRepository private constructor(private val prefs: SharedPreferences) {

    /** The countdown's end (ms since the epoch), or 0 when none was started. */
    var endTime: Long
        get() = prefs.getLong(KEY_END_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_END_TIME, value).apply()

    fun clear() {
        prefs.edit().remove(KEY_END_TIME).apply()
    }

    companion object {
        private const val KEY_END_TIME = "premium_timer_end"
        private var instance: PremiumRepository? = null

        @JvmStatic
        fun getInstance(context: Context): PremiumRepository =
            instance ?: PremiumRepository(
                context.applicationContext.getSharedPreferences(context.getString(R.string.prefs_file_name), Context.MODE_PRIVATE)
            ).also { instance = it }
    }
}
