package com.example.aifaceswap

import android.app.Application
import android.content.Context
import app.di.AppKoinModule
import app.galberio.GalbeRioViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class AiImageApplication : Application() {

    /** The one app-wide view model; screens read it under both names. */
    val lazyModule: Lazy<GalbeRioViewModel> = lazy { GalbeRioViewModel(this) }
    val galbeRioViewModel: Lazy<GalbeRioViewModel> get() = lazyModule

    override fun onCreate() {
        super.onCreate()
        appContext = this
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
