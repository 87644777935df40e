package app.di

import android.app.Application
import app.galberio.ImageListViewModel
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates an [ImageListViewModel] from the
 * [android.app.Application] instance resolved in the calling scope.
 */
object ApplicationFactory : Function2<Scope, ParametersHolder, ImageListViewModel> {
    /**
     * Koin calls this with the calling scope and parameters. The parameters are never read; the
     * Application comes only from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageListViewModel =
        ImageListViewModel(parametersHolder.createApplication(scope))
}

/** Resolves the [Application] from [scope], failing with a hint to call androidContext() when it is missing. */
private fun ParametersHolder.createApplication(scope: Scope): Application = try {
    // Any failure to resolve is rethrown as MissingAndroidContextException with the androidContext() hint, and the caught
    // exception is not passed on.
    scope.get<Application>()
} catch (e: Exception) {
    throw MissingAndroidContextException(
        "Can't resolve Application instance. " +
            "Please use androidContext() function in your KoinApplication configuration."
    )
}
