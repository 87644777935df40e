package app.di

import app.galberio.ImageListViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Application-level Koin module that registers [ImageListViewModel] as a
 * single definition created by [ApplicationFactory].
 */
val AppKoinModule: Module = module {
    // With single, one ImageListViewModel is created and shared by every caller in this Koin
    // application.
    single<ImageListViewModel>(definition = ApplicationFactory)
}
