package app.data

import android.content.Context
import android.content.SharedPreferences

/** Where the premium offer's countdown keeps its end time, so it runs on across screens and starts. */
class PremiumRepository private constructor(private val prefs: SharedPreferences) {

    /** The end of the countdown in ms since the epoch, fixed the first time it is asked for. */
    fun offerEndTime(): Long {
        val saved = prefs.getLong(KEY_END, 0L)
        if (saved != 0L) return saved
        val end = System.currentTimeMillis() + OFFER_DURATION_MS
        prefs.edit().putLong(KEY_END, end).apply()
        return end
    }

    companion object {
        private const val KEY_END = "offer_timer_end"
        private const val OFFER_DURATION_MS = 24L * 60 * 60 * 1000
        @Volatile private var instance: PremiumRepository? = null

        @JvmStatic
        fun getInstance(context: Context): PremiumRepository = instance ?: synchronized(this) {
            instance ?: PremiumRepository(
                context.applicationContext.getSharedPreferences("premium_offer", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
