/*
 * Builds CountdownViewModel for ViewModelProvider from the given repository and the application
 * context.
 */
package app.galberio

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.PremiumRepository

/** Makes [CountdownViewModel] with its context and repository. */
class CountdownViewModelFactory(private val context: Context, private val repository: PremiumRepository) : ViewModelProvider.Factory {
    /**
     * Any requested class yields a CountdownViewModel; the suppression covers its unchecked cast
     * to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CountdownViewModel(context.applicationContext, repository) as T
}
