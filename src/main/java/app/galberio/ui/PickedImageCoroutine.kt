/*
 * Shares a picked image. Paying users share the given URI directly. Other users share
 * ImageState.shareUri, which is created from the given URI only if it is still null, while a
 * progress dialog shows.
 */
package app.galberio.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.ads.BillingHelper
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pickedImageCoroutine(uri: Uri, activity: MainActivity, fragment: SavedImagesFragment) {
                    if (BillingHelper.isPurchased || BillingHelper.isSubscribed) {
                        ImageUtils.shareAppLink(uri, activity, fragment.lifecycleScope)
                    } else {
                        // Dialog calls switch to Main, but createShareUri runs on the caller's
                        // dispatcher. The dialog appears only when a new share URI must be built.
                        if (ImageState.shareUri == null) {
                            withContext(Dispatchers.Main) {
                                SavedImagesFragment.showProgress(fragment, fragment.getString(R.string.please_wait))
                            }
                            ImageState.shareUri = SavedImagesFragment.createShareUri(uri, fragment)
                        }
                        // The dismiss runs even when no dialog was shown because shareUri was
                        // already set.
                        withContext(Dispatchers.Main) {
                            fragment.progressDialog?.dismiss()
                        }
                        ImageUtils.shareAppLink(
                            ImageState.shareUri!!,
                            activity,
                            fragment.lifecycleScope
                        )
                    }
                }
