package app.collections

/**
 * Shared empty arrays and binary searches over the first `size` elements of sorted arrays.
 * The searches return the index of `value`, or the inverted insertion point when it is absent.
 */
object ArrayHelpers {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // ushr keeps mid non-negative even if lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            when {
                array[mid] < value -> lo = mid + 1
                // The first branch already ruled out smaller values, so this one means equal.
                array[mid] <= value -> return mid
                else -> hi = mid - 1
            }
        }
        // Returns the inverted insertion point. For example, searching for 5 in [1, 3, 7] with
        // size 3 ends with lo = 2 and returns -3. Size 0 returns -1.
        return lo.inv()
    }

    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            when {
                array[mid] < value -> lo = mid + 1
                array[mid] <= value -> return mid
                else -> hi = mid - 1
            }
        }
        return lo.inv()
    }
}
