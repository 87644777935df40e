/*
 * One controller class serves five kinds, and kind chooses both which work specs match and when a
 * tracked value counts as constrained.
 */
package e1

import android.os.Build
import h1.q_2

class SwitchingConstraintController(
    tracker: f1.e_2<Any>,
    val kind: Int
) : ConstraintController<Any>(tracker) {
    override fun matchesWorkSpec(workSpec: q_2): Boolean {
        return when (kind) {
            0 -> workSpec.j_2.b
            1 -> workSpec.j_2.d
            2 -> workSpec.j_2.a == 2
            3 -> {
                val networkType = workSpec.j_2.a
                // The value 6 matches only on API level 30 and above, so on API 29 kind 3 never
                // tracks a spec whose j_2.a is 6.
                networkType == 3 || Build.VERSION.SDK_INT >= 30 && networkType == 6
            }
            else -> workSpec.j_2.e
        }
    }

    /**
     * Kinds 0, 1 and the default treat false as constrained, and their value must be a Boolean or
     * the cast throws.
     */
    override fun isConstrained(value: Any): Boolean {
        return when (kind) {
            0 -> !(value as Boolean)
            1 -> !(value as Boolean)
            2 -> {
                val state = (value as d1.a_2)
                !state.a || !state.b
            }
            3 -> {
                val state = (value as d1.a_2)
                !state.a || state.c
            }
            else -> !(value as Boolean)
        }
    }
}
