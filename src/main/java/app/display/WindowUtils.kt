package app.display

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

object WindowUtils {
    /** Lets the window draw into the display cutout on the short edges. */
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyCutoutMode(attrs: WindowManager.LayoutParams) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
