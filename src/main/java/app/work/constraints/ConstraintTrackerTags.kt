/*
 * Holds the WorkManager log tag for constraint tracking, built with Logger.tagWithPrefix.
 */
package app.work.constraints

import androidx.work.Logger

object ConstraintTrackerTags {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
