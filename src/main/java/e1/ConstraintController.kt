package e1

import Y0.r_2
import Z5.h_2
import h1.q_2
import java.util.ArrayList

/**
 * Tracks the work specs that depend on one constraint and reports the tracker's value for them to
 * the callback.
 */
abstract class ConstraintController<T>(val tracker: f1.e_2<T>) {
    var callback: h_2? = null
    val matchingWorkSpecs = ArrayList<q_2>()
    val matchingIds = ArrayList<String>()
    var currentValue: T? = null

    /**
     * @return `true` if the work spec is affected by this controller's constraint.
     */
    abstract fun matchesWorkSpec(workSpec: q_2): Boolean

    /**
     * @return `true` if the value can be considered "constrained".
     */
    abstract fun isConstrained(value: T): Boolean

    /**
     * Both lists are rebuilt from scratch on every call, so specs no longer passed in drop out.
     */
    fun replaceWorkSpecs(workSpecs: Iterable<q_2>) {
        matchingWorkSpecs.clear()
        matchingIds.clear()
        for (workSpec in workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }
        for (workSpec in matchingWorkSpecs) {
            matchingIds.add(workSpec.a)
        }
        if (matchingWorkSpecs.isEmpty()) {
            // With no matching specs, the controller is handed to tracker.b instead of being
            // registered.
            this.tracker.b(this)
        } else {
            // Register with the tracker; the first registered controller reads the initial state and starts tracking
            synchronized(tracker.c) {
                // Only a newly added controller takes the tracker's value and notifies inside the
                // lock.
                if (tracker.d.add(this)) {
                    if (tracker.d.size == 1) {
                        tracker.e = tracker.a()
                        r_2.d().a(f1.f_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                        tracker.d()
                    }
                    currentValue = tracker.e
                    notifyCallback(callback, currentValue)
                }
            }
        }
        notifyCallback(callback, currentValue)
    }

    fun notifyCallback(callback: h_2?, currentValue: T?) {
        // Nothing is reported without matching specs or a callback.
        if (matchingWorkSpecs.isEmpty() || callback == null) {
            return
        }
        // A null value counts as unmet, so specs stay blocked until a first value arrives.
        if (currentValue == null || isConstrained(currentValue)) {
            // Constraint not met for the matching work specs
            synchronized(callback.D) {
                val listener = callback.B as d1.b_2?
                listener?.b(matchingWorkSpecs)
            }
        } else {
            // Constraint met: report only the work specs whose constraints are all met
            synchronized(callback.D) {
                val metWorkSpecs = ArrayList<q_2>()
                for (workSpec in matchingWorkSpecs) {
                    if (callback.u(workSpec.a)) {
                        metWorkSpecs.add(workSpec)
                    }
                }
                for (workSpec in metWorkSpecs) {
                    r_2.d().a(app.work.constraints.ConstraintTrackerTags.TAG, "Constraints met for $workSpec")
                }
                val listener = callback.B as d1.b_2?
                listener?.d(metWorkSpecs)
            }
        }
    }
}
