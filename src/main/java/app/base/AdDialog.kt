package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets. */
open class AdDialog : BottomSheetDialogFragment() {
    /** What the sheet's buttons report back to the screen that opened it. */
    var callback: Function1<*, *>? = null

    fun dismissSheet() = dismiss()
}
