/*
 * Formats one preference entry as an indented name = value line for MutablePreferences.toString.
 */
package datastore

import androidx.datastore.preferences.core.Preferences

class PreferenceEntryFormatter : (Map.Entry<Preferences.Key<*>, Any?>) -> CharSequence {
    
    /**
     * A key named count with value 3 gives "  count = 3".
     */
    override operator fun invoke(entry: Map.Entry<Preferences.Key<*>, Any?>): CharSequence =
        "  ${entry.key.name} = ${entry.value}"

    companion object {
        val FORMATTER = PreferenceEntryFormatter()
    }
}
