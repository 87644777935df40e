package tasks

import android.app.Activity

/**
 * Posted by the premium screens 2 to 2.5 s after their setup; [kind] names the screen (1 Christmas,
 * 2 Tree, 3 NewYear, 4 Four, 5 Three, 6 Two, 7 Red). It does nothing.
 */
class DelayedRunnable(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
    }
}
