/*
 * Hands back the held Context as the Application and ignores scope and parameters; a
 * non-Application context throws ClassCastException.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppContextDefinition(private val context: Context) : (Scope, ParametersHolder) -> Application {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Application {
        return context as Application
    }
}
