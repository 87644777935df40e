package app.insets

/** The navigation bar height measured by the launcher screen, for the other screens. */
object NavigationBarSize {
    var height: Int = 0
}
