package com.example.aifaceswap

import android.app.Application
import android.content.Context
import androidx.startup.InitializationProvider
import app.di.AppKoinModule
import app.galberio.GalbeRioViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class AiImageApplication : Application() {

    /** The one app-wide view model; screens read it under both names. */
    val lazyViewModel: Lazy<GalbeRioViewModel> = lazy { GalbeRioViewModel(this) }
    val galbeRioViewModel: Lazy<GalbeRioViewModel> get() = lazyViewModel

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // The manifest's startup provider runs its initializers on a device before this; a host that
        // creates no providers needs it for ProcessLifecycleOwner (the app-open ad on resume). Run
        // again, it initializes nothing twice.
        InitializationProvider().attachInfo(this, null)
        stopKoin()
        startKoin {
            androidContext(this@AiImageApplication)
            modules(AppKoinModule)
        }
    }

    companion object {
        var appContext: Context? = null
    }
}
