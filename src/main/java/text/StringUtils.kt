package text

/** String checks the premium screens make before falling back to their own prices. */
object StringUtils {
    @JvmStatic
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()
}
