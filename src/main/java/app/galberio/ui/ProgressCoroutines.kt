package app.galberio.ui

import android.net.Uri
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import com.example.aifaceswap.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the "please wait" progress while the share uri is built for the result screen. */
fun showResultProgress(fragment: SavedImagesFragment) {
    SavedImagesFragment.showProgress(fragment, fragment.getString(R.string.please_wait))
}

/** Dismisses the progress and goes on to the result screen, as resolveUriCoroutine does. */
fun dismissProgressAndShowAd(fragment: SavedImagesFragment) {
    dismissDialogCoroutine(fragment)
}

/** Shows the "please wait" progress while the share uri is built for the gallery save. */
fun showSaveProgress(fragment: SavedImagesFragment) {
    SavedImagesFragment.showProgress(fragment, fragment.getString(R.string.please_wait))
}

/** Dismisses the progress once the share uri exists. */
fun dismissProgress(fragment: SavedImagesFragment) {
    fragment.progressDialog?.dismiss()
}

/** Free users print the watermarked share copy, built once like the other menu actions. */
internal suspend fun printUriCoroutine(uri: Uri, fragment: SavedImagesFragment) {
    if (ImageState.shareUri == null) {
        ImageState.shareUri = SavedImagesFragment.createShareUri(uri, fragment)
    }
    withContext(Dispatchers.Main) {
        ImageUtils.printImage(fragment.requireContext(), ImageState.shareUri!!)
    }
}
