package app.ads

import com.example.aifaceswap.AiImageApplication
import n6.i_2
import x5.e_2

fun interface ProviderLambda<out T : Any> {
    fun get(): T?

    companion object{
        val REMOTE_CONFIG = ProviderLambda {
            e_2.c().b(i_2::class.java).a()
        }

        val PREFERENCES = ProviderLambda {
            // Yields null while appContext is unset; mode 0 keeps the file private to the app.
            AiImageApplication.appContext?.getSharedPreferences("AdPrefs", 0)
        }
    }
}
