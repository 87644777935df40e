/*
 * Drives every button and callback on the image result screen through one integer-indexed callback
 * class: save, print, share to Instagram, Facebook or WhatsApp, share more, new session and the
 * purchase restore result. Most branches choose between two images held in the ImageState
 * singleton: cachedUri for subscribed or trial users and shareUri for everyone else, with the
 * BillingHelper flags read at the moment of the call. Saves and the connection check take a new
 * instance as their completion callback, so one user action can pass through two or three indices
 * in turn. The screen's isRestored field is the only per-screen state, and only some branches read
 * it.
 */
package app.imageflow

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.BillingHelper
import app.dialogs.ExitSheetFragment
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import app.selvadex.ToastRunnable
import app.network.ConnectionHelper
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageResultScreen
import com.example.aifaceswap.activities.MainActivity

/**
 * One callback type serves the whole result screen. The action index picks the branch, and
 * branches hand new instances with other indices on as follow-up callbacks: 4 passes 16 to the
 * exit sheet, 16 passes 15 to the save, and 8 passes 7 to the connectivity check. Any index not
 * listed, above 16 or negative, handles the restore-purchase result.
 */
class ImageResultAction(
    private val screen: ImageResultScreen,
    private val action: Int
) : Function1<Any?, Unit> {

    /**
     * Branches 2, 7, 16 and the restore branch cast p1 to Boolean, so their callers
     * must pass a non-null Boolean or the cast throws.
     */
    override fun invoke(p1: Any?) {
        // The index is fixed when the instance is made, so each instance only ever runs one
        // branch; every branch that does not cast p1 ignores it.
        when (action) {
            // Index 0: Save Image Callback
            0 -> {
                // Ends a save that branch 2 started for paid users. The toast goes through
                // runOnUiThread so it reaches the main thread whichever thread delivers the save
                // result; an exception there is only logged, so the animation below still plays.
                val message = screen.getString(R.string.saved_in_image_gallery)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.playLottieAnimation()
            }

            // Index 1: Save Image Callback
            1 -> {
                // Same body as index 0, used when branch 2 saved shareUri for a free user; indices
                // 0, 1, 5, 6, 14 and 15 are identical, so a change to the saved feedback has to be
                // made in all six.
                val message = screen.getString(R.string.saved_in_image_gallery)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.playLottieAnimation()
            }

            // Index 2: Save the result, or close the screen
            2 -> {
                // p1 is taken as the connection state: true saves a copy, and false closes only
                // this screen with finish, unlike branch 7, which restarts at MainActivity.
                val isConnected = p1 as Boolean
                if (isConnected) {
                    // Unlike branches 4 and 7, a restored purchase does not count here: with
                    // isRestored true but neither BillingHelper flag set, the free path runs and
                    // shareUri is saved instead of cachedUri.
                    if (BillingHelper.isSubscribed || BillingHelper.isTrialActive) {
                        // A null cachedUri returns from invoke with no save and no message.
                        ImageState.cachedUri?.let {
                            ImageUtils.saveImageToFiles(it, screen, ImageResultAction(screen, 0))
                        } ?: return
                    } else {
                        // A free user with no shareUri gets no save and no message.
                        if (ImageState.shareUri != null) {
                            ImageUtils.saveImageToFiles(ImageState.shareUri!!, screen, ImageResultAction(screen, 1))
                        }
                    }
                } else {
                    screen.finish()
                }
            }

            // Index 3: Click
            3 -> {
                screen.initViews()
            }

            // Index 4: Save Click (free users get the sheet first)
            4 -> {
                // Free users whose purchase is not restored must go through the exit sheet before
                // saving, while paid or restored users save cachedUri at once. A free user with a
                // null shareUri gets no sheet and no message.
                if (!BillingHelper.isSubscribed && !BillingHelper.isTrialActive && !screen.isRestored) {
                    if (ImageState.shareUri != null) {
                        // Any exception from dismissing, building or showing the sheet is caught
                        // and dropped without a message.
                        try {
                            // The sheet opens only when every listed ImageState flag is false; if
                            // any flag is set, the click does nothing.
                            if (!ImageState.isEnabled &&
                                !ImageState.isSettingsSheetShowing &&
                                !ImageState.isPending &&
                                !ImageState.isRunning &&
                                !ImageState.isRateOrDeleteSheetShowing &&
                                !ImageState.isHelpSheetShowing &&
                                !ImageState.isRunning
                            ) {
                                // Any dialog already held in ConnectionHelper.dialog is dismissed
                                // before the field is replaced, so the earlier one is not left
                                // open without a reference.
                                ConnectionHelper.dialog?.dismiss()
                                ConnectionHelper.dialog = ExitSheetFragment(1).apply {
                                    callback = ImageResultAction(screen, 16)
                                }
                                ConnectionHelper.dialog?.show(screen.supportFragmentManager, ConnectionHelper.dialog?.tag)
                            }
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    // Paid or restored path: saves cachedUri straight away with 14 as the
                    // callback, and does nothing if cachedUri is null.
                    ImageState.cachedUri?.let {
                        ImageUtils.saveImageToFiles(it, screen, ImageResultAction(screen, 14))
                    }
                }
            }

            // Index 5: Save Image Callback
            5 -> {
                val message = screen.getString(R.string.saved_in_image_gallery)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.playLottieAnimation()
            }

            // Index 6: Save Image Callback
            6 -> {
                val message = screen.getString(R.string.saved_in_image_gallery)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.playLottieAnimation()
            }

            // Index 7: New Session Callback
            7 -> {
                // Reached from branch 8 through ConnectionHelper.checkInternetConnection. True saves a
                // copy, and here a restored purchase counts as paid. False restarts at
                // MainActivity.
                if (p1 as Boolean) {
                    // Here screen.isRestored counts as paid, so a restored user saves cachedUri
                    // with 5 as the callback; a null cachedUri returns with no message.
                    if (BillingHelper.isSubscribed || BillingHelper.isTrialActive || screen.isRestored) {
                        ImageState.cachedUri?.let {
                            ImageUtils.saveImageToFiles(it, screen, ImageResultAction(screen, 5))
                        } ?: return
                    } else {
                        // The free path saves shareUri with 6 as the callback, or does nothing
                        // when shareUri is null.
                        if (ImageState.shareUri != null) {
                            ImageUtils.saveImageToFiles(ImageState.shareUri!!, screen, ImageResultAction(screen, 6))
                        }
                    }
                } else {
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes the
                    // existing activities, this screen included, so Back does not lead here again.
                    val intent = Intent(screen, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    screen.startActivity(intent)
                }
            }

            // Index 8: New Session Click
            8 -> {
                // previewShown is read from ImageResultScreen itself, not from this screen
                // instance. When it and ImageState.isReady are both true, the new session starts
                // at once; otherwise the internet check runs first, and branch 7 receives its
                // result.
                if (ImageResultScreen.previewShown && ImageState.isReady) {
                    val intent = Intent(screen, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    screen.startActivity(intent)
                } else {
                    ConnectionHelper.checkInternetConnection(screen, ImageResultAction(screen, 7))
                }
            }

            // Index 9: Result Uri Click
            9 -> {
                // Branches 9 to 13 share one pattern: paid users act on cachedUri, free users act
                // on shareUri, and a free user without shareUri gets the failed_to_download toast.
                // screen.isRestored is not read, so a restored but unsubscribed user takes the
                // free path.
                if (BillingHelper.isSubscribed || BillingHelper.isTrialActive) {
                    ImageUtils.printImage(screen, ImageState.cachedUri)
                } else {
                    if (ImageState.shareUri != null) {
                        ImageUtils.printImage(screen, ImageState.shareUri)
                    } else {
                        val message = screen.getString(R.string.failed_to_download)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, 3))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Index 10: Instagram Click
            10 -> {
                if (BillingHelper.isSubscribed || BillingHelper.isTrialActive) {
                    // Branches 10, 11 and 12 differ only in the package name handed to
                    // shareToPackage, which names the target app.
                    ImageUtils.shareToPackage(ImageState.cachedUri, "com.instagram.android", screen, screen.lifecycleScope)
                } else {
                    if (ImageState.shareUri != null) {
                        ImageUtils.shareToPackage(ImageState.shareUri, "com.instagram.android", screen, screen.lifecycleScope)
                    } else {
                        val message = screen.getString(R.string.failed_to_download)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, 3))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Index 11: Facebook Click
            11 -> {
                if (BillingHelper.isSubscribed || BillingHelper.isTrialActive) {
                    ImageUtils.shareToPackage(ImageState.cachedUri, "com.facebook.katana", screen, screen.lifecycleScope)
                } else {
                    if (ImageState.shareUri != null) {
                        ImageUtils.shareToPackage(ImageState.shareUri, "com.facebook.katana", screen, screen.lifecycleScope)
                    } else {
                        val message = screen.getString(R.string.failed_to_download)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, 3))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Index 12: WhatsApp Click
            12 -> {
                if (BillingHelper.isSubscribed || BillingHelper.isTrialActive) {
                    ImageUtils.shareToPackage(ImageState.cachedUri, "com.whatsapp", screen, screen.lifecycleScope)
                } else {
                    if (ImageState.shareUri != null) {
                        ImageUtils.shareToPackage(ImageState.shareUri, "com.whatsapp", screen, screen.lifecycleScope)
                    } else {
                        val message = screen.getString(R.string.failed_to_download)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, 3))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Index 13: Share More
            13 -> {
                // Share more passes the same chosen uri to shareAppLink and names no target
                // package.
                if (BillingHelper.isSubscribed || BillingHelper.isTrialActive) {
                    ImageUtils.shareAppLink(ImageState.cachedUri, screen, screen.lifecycleScope)
                } else {
                    if (ImageState.shareUri != null) {
                        ImageUtils.shareAppLink(ImageState.shareUri, screen, screen.lifecycleScope)
                    } else {
                        val message = screen.getString(R.string.failed_to_download)
                        try {
                            screen.runOnUiThread(ToastRunnable(screen, message, 3))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Index 14: Save Image Callback
            14 -> {
                val message = screen.getString(R.string.saved_in_image_gallery)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.playLottieAnimation()
            }

            // Index 15: Save Image Callback
            15 -> {
                val message = screen.getString(R.string.saved_in_image_gallery)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, message, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                screen.playLottieAnimation()
            }

            // Index 16: Exit Sheet Callback (for Index 4)
            16 -> {
                // p1 is the exit sheet's answer: true saves shareUri with 15 as the callback, and
                // false leaves the image unsaved. Branch 4 only opens the sheet when shareUri is
                // non-null.
                if (p1 as Boolean) {
                    ImageUtils.saveImageToFiles(ImageState.shareUri!!, screen, ImageResultAction(screen, 15))
                }
            }

            // Restore purchase result
            else -> {
                // p1 is the restore outcome. True sets isRestored first, so later save clicks on
                // this screen through branches 4 and 7 take the paid path; it then hides the
                // free-user label and button and shows the cachedUri result if one exists.
                if (p1 as Boolean) {
                    screen.isRestored = true
                    screen.binding?.freeUserLabel?.visibility = View.GONE
                    screen.binding?.freeUserBtn?.visibility = View.GONE
                    ImageState.cachedUri?.let {
                        screen.showOriginalResult(it)
                    }
                } else {
                    // False leaves isRestored unchanged and only shows no_subscription_found.
                    val message = screen.getString(R.string.no_subscription_found)
                    try {
                        screen.runOnUiThread(ToastRunnable(screen, message, 0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
