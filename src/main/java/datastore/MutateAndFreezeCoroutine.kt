package datastore

suspend fun mutateAndFreeze(
    mutablePreferences: MutablePreferences,
    transform: suspend (MutablePreferences) -> MutablePreferences
): MutablePreferences {
    // The transform may return a different instance than it was given, and that returned one is
    // frozen.
    val result = transform(mutablePreferences)
    // Freeze the result so it can no longer be mutated
    result.frozen.set(true)
    return result
}
