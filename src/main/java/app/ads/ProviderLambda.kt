/*
 * Supplies nullable values on demand. The two constants return Firebase Remote Config and the
 * AdPrefs SharedPreferences, the latter null until the application context is set.
 */
package app.ads

import android.content.Context
import com.example.aifaceswap.AiImageApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun interface ProviderLambda<out T : Any> {
    fun get(): T?

    companion object{
        val REMOTE_CONFIG = ProviderLambda {
            FirebaseRemoteConfig.getInstance()
        }

        val PREFERENCES = ProviderLambda {
            AiImageApplication.appContext?.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE)
        }
    }
}
