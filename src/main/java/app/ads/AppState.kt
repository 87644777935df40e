package app.ads

/** Process-wide ad state read by the app-open manager. */
object AppState {
    var visibleActivities = 0
}
