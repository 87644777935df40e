package core

import android.util.Log

/** Push token refresh: the new token is not used by the app. */
object CoroutineFailures {
    @JvmStatic
    fun handleNewToken() {
        Log.d("FirebaseNotifService", "push token refreshed")
    }
}
