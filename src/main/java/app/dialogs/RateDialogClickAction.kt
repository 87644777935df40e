/*
 * Click action for RateSheetFragment. Index 0 sends a user with ImageState.isHighRating set to
 * this app's Play Store page, and any other user to the feedback email, logging a different
 * analytics event for each path. Any other index only dismisses. Both branches swallow every
 * exception thrown inside their try blocks.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.AdSettings
import app.selvadex.ImageState
import animation.AnimationUtils2

class RateDialogClickAction(
    val owner: RateSheetFragment,
    val mode: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {

        when (mode) {

            0 -> {
                // Primary button

                try {

                    // The rating flag is read once, before any dismissal, and chooses between the
                    // store path and the feedback path.
                    val allowed =
                        ImageState.isHighRating

                    owner.apply {

                        if (allowed) {

                            AdSettings.logAnalyticsEvent(
                                requireActivity(),
                                "setting_rateusbtn_ratingdilog"
                            )

                            val activity = requireActivity()
                            // A failure to start the store activity is printed and does not stop
                            // the dismissal that follows.
                            try {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            dismissSheet()

                        } else {

                            AdSettings.logAnalyticsEvent(
                                requireActivity(),
                                "setting_feedbackbtn_ratingdilog"
                            )

                            // The sheet's launcher starts the feedback mail.
                            dismissSheet()

                            AnimationUtils2.sendReportEmail(
                                requireActivity(),
                                launcher
                            )
                        }
                    }

                } catch (e: Exception) {
                }
            }

            else -> {
                // Dismiss

                try {

                    // An exception from dismissing is caught and ignored.
                    owner.dismissSheet()

                } catch (e: Exception) {
                }
            }
        }
    }
}
