package app.work.constraints

import Y0.r_2

object ConstraintTrackerTags {
    /**
     * Log tag used when a work spec is reported as having its constraints met.
     */
    val TAG: String = r_2.f("WorkConstraintsTracker")
}
