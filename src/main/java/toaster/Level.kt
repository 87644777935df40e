package toaster

/** Kinds of status toast; [label] is the title shown when the caller gives none. */
enum class Level(private val title: String) {
    ERROR("Error"),
    INFO("Info"),
    SUCCESS("Success"),
    DELETE("Deleted"),
    WARNING("Warning"),
    NO_INTERNET("No internet");

    fun label(): String = title
}
