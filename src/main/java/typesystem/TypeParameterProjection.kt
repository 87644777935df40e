/*
 * Plain holder pairing a type parameter with its in and out projections.
 */
package typesystem

import e8.w_2
import o7.S_2

class TypeParameterProjection(
    val typeParameter: S_2,
    val inProjection: w_2,
    val outProjection: w_2,
)
