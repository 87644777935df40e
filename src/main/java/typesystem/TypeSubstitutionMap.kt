/*
 * N_2 lookup that answers only for b_2 keys, and any other key maps to null.
 */
package typesystem

import e8.L_2
import e8.N_2
import e8.P
import e8.Q_2
import R7.b_2

class TypeSubstitutionMap : N_2() {
        override fun g(key: L_2): P? = (key as? b_2)?.let {captured ->
            if (captured.a().c()) {
                Q_2(
                    3,
                    (captured.a().b())
                )
            } else {
                captured.a()
            }
        }
    }
