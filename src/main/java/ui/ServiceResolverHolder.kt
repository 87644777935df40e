package ui

import android.text.InputFilter
import android.text.Spanned

/** The search field's input filter. Its own rule did not survive the build, so it keeps input as typed. */
class ServiceResolverHolder : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? = null
}
