/*
 * Stateless predicate that is true exactly when the argument's t() returns a b_2.
 */
package typesystem

import e8.b0_2
import R7.b_2

object TypeCheckPredicate : (b0_2) -> Boolean {
        override fun invoke(it: b0_2): Boolean = it.t() is b_2;
    }
