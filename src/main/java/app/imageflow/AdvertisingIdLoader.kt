/*
 * Reads the advertising id off the main thread through withContext(Dispatchers.IO), saves it under
 * the "setUniqueUserId" preference key only when CodecFactory.instance exists, and logs the
 * result. Any exception, including a null CodecFactory.preferences hitting !!, is caught and
 * logged rather than thrown.
 */
package app.imageflow

import android.util.Log
import app.ads.fetchAdvertisingId
import app.prefs.CodecFactory
import com.example.aifaceswap.activities.AiWelcomeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the advertising id on the IO dispatcher and stores it in the preferences. */
suspend fun AdvertisingIdLoader(screen: AiWelcomeScreen) {
    try {
        val id = withContext(Dispatchers.IO) {
            fetchAdvertisingId(screen)
        }
        if (id != null) {
            if (CodecFactory.instance != null) {
                val preferences = CodecFactory.preferences!!
                preferences.edit().putString("setUniqueUserId", id).apply()
            }
            Log.d("UNIQUE_ID_TEEE", "Advertising Id: $id")
        } else {
            Log.d("UNIQUE_ID_TEEE", "Failed to retrieve Advertising ID")
        }
    } catch (e: Exception) {
        Log.d("UNIQUE_ID_TEEE", "Exception Found " + e.message)
    }
}
