/*
 * Runs transform on an unfrozen copy of the given preferences and returns that copy, leaving the
 * original map unchanged; the copy keeps insertion order.
 */
package datastore

import java.util.Collections

suspend fun editPreferences(
    mutablePreferences: MutablePreferences,
    transform: suspend (MutablePreferences) -> Unit
): MutablePreferences {
    val immutableMap = Collections.unmodifiableMap(mutablePreferences.preferencesMap)
    val newMap = immutableMap.toMutableMap()
    val newPreferences = MutablePreferences(newMap, false)
    transform(newPreferences)
    return newPreferences
}
