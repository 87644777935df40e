/*
 * Handles a tap on a saved image by storing its URI in ImageState and sending the user to
 * ImageResultScreen. Paying users go straight there. Other users see a progress dialog while a
 * share URI is built on the IO dispatcher, followed by an interstitial whose ConsentCallback opens
 * the screen. Any failure dismisses the dialog, sets ImageState.isReady to false and shows an
 * error toast.
 */
package app.galberio.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.selvadex.ImageState
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageResultScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun imageClickCoroutine(uri: Uri, fragment: SavedImagesFragment) {
        try {
            // cachedUri is cleared and isReady is set before the new URI is stored. isReady stays
            // true unless a later step fails.
            ImageState.cachedUri = null
            ImageState.isReady = true

            ImageState.cachedUri = uri
            // Either billing flag skips both the share URI and the ad. If the fragment has no main
            // activity, nothing opens.
            if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
                val activity = fragment.mainActivity()
                if (activity != null) {
                    fragment.startActivity(
                        android.content.Intent(
                            activity,
                            ImageResultScreen::class.java
                        )
                    )
                }
            } else {
                SavedImagesFragment.showProgress(fragment, fragment.getString(R.string.please_wait))
                // The IO work is tied to the fragment's lifecycle. The surrounding try only covers
                // the synchronous setup, so a failure inside this coroutine is handled here the same
                // way.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // An existing shareUri is kept. Only when it is null is one built from
                        // cachedUri, which was set just above.
                        if (ImageState.shareUri == null) {
                            ImageState.shareUri = SavedImagesFragment.createShareUri(ImageState.cachedUri!!, fragment)
                        }
                    } catch (e: Exception) {
                        // The UI cleanup switches back to the main dispatcher because this block
                        // runs on IO.
                        withContext(Dispatchers.Main) {
                            fragment.progressDialog?.dismiss()
                            Log.d("DATABASE_IMAGE_TEST", "Error handling image click: ${e.message}", e)
                            ImageState.isReady = false
                            fragment.showToast(fragment.getString(R.string.error))
                        }
                        // Returning here skips the interstitial, so no result screen opens after a
                        // failure.
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        fragment.progressDialog?.dismiss()
                        val mainActivity = fragment.mainActivity()
                        if (mainActivity != null) {
                            // The shared controller is created and stored on first use, as in
                            // dismissDialogCoroutine.
                            val interstitialAdController =
                                InterstitialAdController.instance
                                    ?: InterstitialAdController().let {
                                        InterstitialAdController.instance = it
                                        it
                                    }
                            interstitialAdController.showInterstitial(
                                mainActivity,
                                false,
                                ConsentCallback(0, mainActivity, fragment)
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // This catches failures in the synchronous part, such as showProgress or getString.
            // progressDialog may still be null if the failure came before it was shown.
            fragment.progressDialog?.dismiss()
            Log.d(
                "DATABASE_IMAGE_TEST",
                "Error handling image click: ${e.message}",
                e
            )
            ImageState.isReady = false
            fragment.showToast(fragment.getString(R.string.error))
        }

    }
