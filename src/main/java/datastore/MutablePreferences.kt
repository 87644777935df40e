/*
 * Wraps a map of DataStore preference keys to values with a frozen flag that blocks writes once
 * set. Equality, hashing and printing all go by the map alone.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Once frozen is true the instance is frozen: set throws, while reads still work.
 */
class MutablePreferences(
    public val preferencesMap: MutableMap<Preferences.Key<*>, Any?>,
    frozen: Boolean
) {
    /**
     * Starts false and takes the constructor's value in init; mutateAndFreeze sets it true.
     */
    val frozen: AtomicBoolean = AtomicBoolean(false)
   
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)
   
    init {
        this.frozen.set(frozen)
    }


    private fun assertMutable() {
        check(!frozen.get()) {
            "Do mutate preferences once returned to DataStore."
        }
    }

   
    /**
     * The cast is unchecked, so a wrong T only fails where the value is used.
     */
    operator fun <T> get(key: Preferences.Key<*>): T? = preferencesMap[key] as T?



    operator fun <T> set(key: Preferences.Key<*>, value: T) {
       assertMutable()
        // Sets are stored as unmodifiable copies
        val sanitizedValue = if (value is Set<*>) {
            Collections.unmodifiableSet(value.toSet())
        } else {
            value
        }

        // A null value removes the key, so get returns null both for keys never set and for keys
        // set to null.
        if (sanitizedValue == null) {
           assertMutable()
            preferencesMap.remove(key)
        } else {
            preferencesMap[key] =sanitizedValue
        }
    }



    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) return false

        val otherMap = other.preferencesMap
        return preferencesMap == otherMap
    }

    override fun hashCode(): Int = preferencesMap.hashCode()

    override fun toString(): String {
        return preferencesMap.entries.joinToString(
            separator = ",\n",
            prefix = "{\n",
            postfix = "\n}",
            transform = PreferenceEntryFormatter.FORMATTER
        )
    }
}
