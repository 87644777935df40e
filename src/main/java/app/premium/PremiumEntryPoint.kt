package app.premium

import app.ads.AdSettings

/** Premium screen numbers by where the premium offer is opened from. */
object PremiumEntryPoint {
    /** The leave sheet's offer opens the premium screen that remote config names. */
    val EXIT_SHEET: Int
        get() = AdSettings.premiumScreenNumber
}
