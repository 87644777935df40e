/*
 * Handles a click in one of two ways, chosen by type: any nonzero type builds and shows a pricing
 * dialog, and zero shows an interstitial through a shared InterstitialAdController. The dialog
 * path fills the price labels from BillingHelper and binds the owner's countdownViewModel LiveData
 * to the timer labels and to a MultiplexLambda. It also wires the close and purchase buttons.
 * Those helpers get the Ref holder before the dialog exists, and the dialog is stored in it before
 * show() is called.
 */
package app.galberio.ui

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.aifaceswap.R
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import animation.AnimationUtils2
import animation.ScaleAnimator
import app.galberio.CallbackObserver
import app.imageflow.ClickHandler
import app.imageflow.DialogDismissListener
import app.lambda.MultiplexLambda
import app.tasks.ActivityActionRunnable
import androidx.appcompat.app.AlertDialog
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

/**
 * The owner's activity, strings and countdownViewModel are read only at click time. In the ad
 * branch, requireActivity throws IllegalStateException if the fragment is detached by then; in the
 * dialog branch the catch below swallows that.
 */
class ActionClickListener(val owner: PremiumFragment,  val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when {
            // Only type 0 takes the ad branch; every other value, negatives included, opens the
            // dialog.
            type != 0 -> {
                // The holder exists before the dialog does, so the dismiss listener, click handler
                // and finished observer built below can reach the dialog once element is assigned.
                val dialog = Ref.ObjectRef<AlertDialog>()
                val fragment =owner

                try {
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    val inflater = LayoutInflater.from(fragment.requireActivity())
                    val dialogView = inflater.inflate(R.layout.billing_dialog, null)
                    if (dialogView?.parent != null) {
                        (dialogView.parent as ViewGroup).removeAllViews()
                    }

                    // Each lookup is null-safe, so a layout without one of these IDs just leaves
                    // that label or button untouched.
                    val closeBtn: MaterialCardView? = dialogView?.findViewById(R.id.close_btn)
                    val tvHour: TextView? = dialogView?.findViewById(R.id.tv_hour)
                    val tvMin: TextView? = dialogView?.findViewById(R.id.tv_min)
                    val tvSecond: TextView? = dialogView?.findViewById(R.id.tv_second)
                    val tvDays: TextView? = dialogView?.findViewById(R.id.tv_days)
                    val tvYearlyAmount: TextView? = dialogView?.findViewById(R.id.tv_yearly_amount)
                    val basePrice: TextView? = dialogView?.findViewById(R.id.tv_base_price)
                    val purchaseBtn: ConstraintLayout? = dialogView?.findViewById(R.id.purchase_btn)
                    val tvOffer: TextView? = dialogView?.findViewById(R.id.tv_offer)
                    val tvPercentage: TextView? = dialogView?.findViewById(R.id.percentage_txt)

                    // Set the price details
                    tvYearlyAmount?.text = BillingHelper.basePrice+fragment.getString(R.string.dollar)
                    basePrice?.text = BillingHelper.yearlyPrice+fragment.getString(R.string.dollar)
                    // OR-ing the strike-through flag into the existing paintFlags crosses the
                    // price out while keeping the view's other paint flags.
                    basePrice?.paintFlags = basePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Joins R.string.sixty, the calculateDiscount result, the off_markup string,
                    // the base price and the month string, in that order; the same discount value
                    // alone goes to the percentage label.
                    tvOffer?.text = "${fragment.getString(R.string.sixty)}${PremiumFragment.calculateDiscount(
                        BillingHelper.yearlyPrice,
                        BillingHelper.basePrice)}% ${fragment.getString(
                        R.string.off_markup)} ${BillingHelper.basePrice}/${fragment.getString(
                        R.string.month)}"
                    tvPercentage?.text = "${PremiumFragment.calculateDiscount(BillingHelper.yearlyPrice, BillingHelper.basePrice)}"
                    // Observe the countdown timer
                    fragment.countdownViewModel?.remaining?.observe(fragment.requireActivity(), CallbackObserver(5,TextViewGroup(tvHour, tvMin, tvSecond,
                        tvDays, 0)))
                    // Both observers use the activity as lifecycle owner, so they follow the
                    // activity's lifecycle rather than the dialog's.
                    fragment.countdownViewModel?.finished?.observe(fragment.requireActivity(), CallbackObserver(5,MultiplexLambda(dialog, 5)))

                    // Set up button listeners
                    closeBtn?.setOnClickListener(DialogDismissListener(5, dialog))
                    // The purchase handler gets both the dialog holder and the fragment; the close
                    // handler gets only the holder.
                    purchaseBtn?.setOnClickListener(ClickHandler(4, dialog, fragment))

                    // Add animations
                    purchaseBtn?.let { ScaleAnimator(it, 0.9f, 100L) }
                    purchaseBtn?.let {
                        AnimationUtils2.animateView(it, 330L)
                    }

                    builder.setView(dialogView)
                    dialog.element = builder.create()
                    dialog.element.setCancelable(true)
                    // Back press can cancel the dialog, but taps outside it cannot.
                    dialog.element.setCanceledOnTouchOutside(false)

                    // Show the dialog
                    dialog.element.show()

                    // Set a transparent background
                    dialog.element.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                } catch (e: Exception) {
                    // Failures while building the dialog are ignored
                }

            }
            else -> {
                // Creates the shared controller on the first ad click and reuses that instance
                // afterwards.
                if (InterstitialAdController.instance == null) {
                    InterstitialAdController.instance = InterstitialAdController()
                }
                val controller = InterstitialAdController.instance!!
                owner.requireActivity().let { activity ->
                    controller.showInterstitial(
                        activity, false, ActivityActionRunnable(owner, 24))

                }
            }
        }
    }
}
