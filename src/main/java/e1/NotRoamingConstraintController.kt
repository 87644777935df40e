/*
 * Matches work specs whose j_2.a equals 4 and reports the tracked value as constrained unless both
 * value.a and value.d are true.
 */
package e1

import Y0.r_2
import h1.q_2

class NotRoamingConstraintController(tracker: f1.e_2<d1.a_2>) :
    ConstraintController<d1.a_2>(tracker) {
    override fun matchesWorkSpec(workSpec: q_2): Boolean =
        workSpec.j_2.a == 4

    override fun isConstrained(value: d1.a_2): Boolean =
        !value.a || !value.d

    companion object {
        init {
            r_2.f("NetworkNotRoamingCtrlr")
        }
    }
}
