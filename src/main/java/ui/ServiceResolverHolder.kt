package ui

import android.text.InputFilter

/** The search field's only filter: it keeps the 50-character limit that it replaces. */
class ServiceResolverHolder : InputFilter.LengthFilter(50)
