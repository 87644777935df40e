/*
 * Immutable pair holding a lower and an upper bound of the same type T.
 */
package typesystem

data class ApproximationBounds<T>(val lower: T, val upper: T)
