package app.ads

/** Told whether an ad was shown; the caller's flow goes on from here either way. */
fun interface AdCallback {
    fun onResult(adShown: Boolean)
}
