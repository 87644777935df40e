package app.imageflow

/**
 * A no-op list callback for callers that require a listener.
 */
object EmptyListCallback : ((ArrayList<*>) -> Unit) {
    override fun invoke(list: ArrayList<*>) {
        // Intentionally ignores the list.
    }
}
