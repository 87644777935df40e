/*
 * Handles clicks on the premium screen, choosing the behaviour from an action code fixed when the
 * listener is created. Codes 1 and 2 write the chosen plan into the screen's shared selectedPlan
 * field and swap the two plan backgrounds. Code 3 reads that field, checks for a validated
 * cellular or wifi network, and then starts the matching subscription purchase or shows a toast.
 * Code 0 closes the screen, or, when the screen came from the splash, shows an offer dialog whose
 * continue card reuses this class with code 4. Code 4 and any other code close the screen.
 */
package app.premium2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.BillingHelper
import animation.AnimationUtils2
import animation.ScaleAnimator
import app.galberio.CallbackObserver
import app.galberio.ui.TextViewGroup
import app.selvadex.ToastRunnable
import app.imageflow.ClickHandler
import app.network.ConnectionHelper
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.PremiumScreenSix
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

class PremiumClickListener2(
    private val screen: PremiumScreenSix,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val premium = screen
        when (action) {
            0 -> {
                // fromSplash decides whether the close button closes the screen or shows the offer
                // dialog instead.
                if (premium.fromSplash) {
                    // Offer dialog shown instead of closing the screen
                    val objectRef = Ref.ObjectRef<AlertDialog>()
                    try {
                        val builder = AlertDialog.Builder(premium)
                        val dialogView: View? = LayoutInflater.from(premium).inflate(R.layout.dialog_sub_btns, null)

                        if (dialogView?.parent != null) {
                            val parent = dialogView.parent
                            (parent as ViewGroup).removeAllViews()
                        }
                        // Every view from the dialog layout is nullable, and every later use is
                        // guarded, so a view missing from dialog_sub_btns only skips its own part
                        // of the setup.
                        val continueCard = dialogView?.findViewById<View?>(R.id.dialogContinueCard) as MaterialCardView?
                        val hoursText = dialogView?.findViewById<View?>(R.id.dialogTimerHours) as TextView?
                        val minutesText = dialogView?.findViewById<View?>(R.id.dialogTimerMinutes) as TextView?
                        val secondsText = dialogView?.findViewById<View?>(R.id.dialogTimerSeconds) as TextView?
                        val daysText = dialogView?.findViewById<View?>(R.id.dialogTimerDays) as TextView?
                        val salePriceText = dialogView?.findViewById<View?>(R.id.dialogSalePrice) as TextView?
                        val originalPriceText = dialogView?.findViewById<View?>(R.id.dialogOriginalPrice) as TextView?
                        val offerText = dialogView?.findViewById<View?>(R.id.dialogOfferText) as TextView?
                        val discountPercentText = dialogView?.findViewById<View?>(R.id.dialogDiscount) as TextView?
                        val buyLayout = dialogView?.findViewById<View?>(R.id.dialogBuyLayout) as ConstraintLayout?

                        val sub5Product = BillingHelper.displayPrice

                        val salePeriod = premium.getString(R.string.week)
                        // The sale text is displayPrice followed directly by the week string, with
                        // no separator added between them.
                        salePriceText?.text = "$sub5Product$salePeriod"

                        val yearlyPriceValue = BillingHelper.yearlyPrice
                        val originalPeriod = premium.getString(R.string.week)
                        // The original price uses yearlyPrice with the same week string and is
                        // then shown struck through as the comparison price.
                        originalPriceText?.text = yearlyPriceValue + originalPeriod

                        if (originalPriceText != null) {
                            // The strike-through flag is OR-ed in, so the paint flags already set
                            // on the text are kept.
                            originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }

                        val discountText = premium.getString(R.string.first_week)
                        val discountPercent = PremiumScreenSix.discountPercent(BillingHelper.yearlyPrice, BillingHelper.displayPrice)
                        val off = premium.getString(R.string.off)
                        val getDisplayPrice = BillingHelper.displayPrice
                        val t10 = premium.getString(R.string.t10)
                        // The offer text is assembled as first_week, the percent, "% ", off, a
                        // space, displayPrice, "/" and t10. If discountPercent returns 40, for
                        // example, the middle reads "40% " followed by the off string.
                        offerText?.text = "$discountText$discountPercent% $off $getDisplayPrice/$t10"

                        val discountValue = PremiumScreenSix.discountPercent(BillingHelper.yearlyPrice, BillingHelper.displayPrice)
                        // The discount label gets the same computed value as a bare number,
                        // without a percent sign.
                        discountPercentText?.text = discountValue.toString()

                        // The continue card gets code 4, which falls to the else branch and simply
                        // finishes the screen.
                        continueCard?.setOnClickListener(PremiumClickListener2(premium, 4))

                        val countdownViewModel = premium.countdownViewModel
                        if (countdownViewModel != null) {
                            val remaining = countdownViewModel.remaining
                            if (remaining != null) {
                                // The countdown's remaining value is routed to the day, hour,
                                // minute and second texts of the dialog. The screen is the
                                // observer's owner, so the observation is tied to the screen
                                // rather than to the dialog.
                                val remainingObserver = CallbackObserver(12, TextViewGroup(hoursText, minutesText, secondsText, daysText, 1))
                                remaining.observe(premium, remainingObserver)
                            }
                        }

                        val countdownViewModel2 = premium.countdownViewModel
                        if (countdownViewModel2 != null) {
                            val finished = countdownViewModel2.finished
                            if (finished != null) {
                                // When finished emits true, PremiumActionHandler action 0 finishes
                                // this screen.
                                val finishedObserver = CallbackObserver(12, PremiumActionHandler(premium, 0))
                                finished.observe(premium, finishedObserver)
                            }
                        }

                        // The buy layout's click handler gets the dialog holder and the screen.
                        // Its code 5 is interpreted by ClickHandler.
                        val buyClickHandler = ClickHandler(5, objectRef, premium)
                        buyLayout?.setOnClickListener(buyClickHandler)

                        if (buyLayout != null) {
                            ScaleAnimator(buyLayout, 0.9f, 100)
                        }
                        if (buyLayout != null) {
                            AnimationUtils2.animateView(buyLayout, 330L)
                        }

                        builder.setView(dialogView)

                        val dialog = builder.create()
                        objectRef.element = dialog
                        // Back press can dismiss the dialog, but touches outside it cannot.
                        dialog.setCancelable(true)

                        val dialog21 = objectRef.element
                        if (dialog21 != null) {
                            dialog21.setCanceledOnTouchOutside(false)
                        }

                        val dialog22 = objectRef.element
                        if (dialog22 != null) {
                            // The dialog is shown first and its window background is replaced
                            // afterwards.
                            dialog22.show()
                        }

                        val dialog23 = objectRef.element
                        if (dialog23?.window != null) {
                            val dialog24 = objectRef.element
                            val window = dialog24?.window
                            if (window != null) {
                                // The background is fully transparent, so only the inflated layout's own
                                // drawing shows.
                                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // When the screen was not opened from the splash, close acts directly.
                    premium.finish()
                }
            }

            1 -> {
                // The literal "Weekly" written here must match the exact comparison in code 3. Any
                // other spelling falls into the select-a-plan toast.
                premium.selectedPlan = "Weekly"
                val weeklyPlanLayout = premium.binding?.weeklyPlanLayout
                if (weeklyPlanLayout != null) {
                    // The chosen plan's container gets plannnn and the other gets planner. Code 2
                    // applies the same pair in reverse.
                    weeklyPlanLayout.setBackgroundResource(R.drawable.plannnn)
                }
                val annualPlanLayout = premium.binding?.annualPlanLayout
                if (annualPlanLayout != null) {
                    annualPlanLayout.setBackgroundResource(R.drawable.planner)
                }
            }

            2 -> {
                premium.selectedPlan = "Annual"
                val weeklyPlanLayout = premium.binding?.weeklyPlanLayout
                if (weeklyPlanLayout != null) {
                    weeklyPlanLayout.setBackgroundResource(R.drawable.planner)
                }
                val annualPlanLayout = premium.binding?.annualPlanLayout
                if (annualPlanLayout != null) {
                    annualPlanLayout.setBackgroundResource(R.drawable.plannnn)
                }
            }

            3 -> {
                val selectedPlan = premium.selectedPlan
                if (selectedPlan == "Annual") {
                    // The non-null cast assumes the connectivity service is present. The checks
                    // below need an active network whose capabilities are readable.
                    val systemService = premium.getSystemService(Context.CONNECTIVITY_SERVICE)
                    val connectivityManager = systemService as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        // Validated internet over cellular or wifi
                        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                            val yearlyProductDetails = BillingHelper.yearlyProductDetails
                            if (yearlyProductDetails != null) {
                                // Returning here skips the no-internet message, which is reached
                                // only when the network checks fail.
                                BillingHelper.launchSubscriptionBillingFlow(premium, yearlyProductDetails)
                                return
                            } else {
                                val sub5ProductNotFound = premium.getString(R.string.sub5ProductNotFound)

                                try {
                                    // When the yearly product details are not loaded, the user
                                    // gets a toast posted to the UI thread instead of a purchase
                                    // screen.
                                    premium.runOnUiThread(ToastRunnable(premium, sub5ProductNotFound, 1))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return
                            }
                        }
                    }
                    // This line is reached when there is no active network, no capabilities, no
                    // validated internet, or a transport other than cellular or wifi. For example,
                    // a validated Ethernet-only connection lands here.
                    ConnectionHelper.showNoInternet(premium)
                } else if (selectedPlan == "Weekly") {
                    val systemService2 = premium.getSystemService(Context.CONNECTIVITY_SERVICE)
                    val connectivityManager2 = systemService2 as ConnectivityManager
                    val activeNetwork2 = connectivityManager2.activeNetwork
                    if (activeNetwork2 != null) {
                        val networkCapabilities2 = connectivityManager2.getNetworkCapabilities(activeNetwork2)
                        if (networkCapabilities2 != null && networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                            // The Weekly selection starts the billing flow with
                            // introYearlyDetails, using the same network checks as Annual.
                            val introYearlyDetails = BillingHelper.introYearlyDetails
                            if (introYearlyDetails != null) {
                                BillingHelper.launchSubscriptionBillingFlow(premium, introYearlyDetails)
                                return
                            } else {
                                val sub5ProductNotFound2 = premium.getString(R.string.sub5ProductNotFound)
                                try {
                                    premium.runOnUiThread(ToastRunnable(premium, sub5ProductNotFound2, 1))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return
                            }
                        }
                    }
                    ConnectionHelper.showNoInternet(premium)
                } else {
                    // Any other value of selectedPlan, including the value the screen starts with
                    // if neither plan was tapped, only shows the select-a-plan toast.
                    val selectPlanFirst = premium.getString(R.string.SelectPlanFirst)

                    try {
                        premium.runOnUiThread(ToastRunnable(premium, selectPlanFirst, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // The else branch covers code 4 from the offer dialog's continue card and any
                // unlisted code, and all of them simply finish the screen.
                premium.finish()
            }
        }
        return
    }
}
