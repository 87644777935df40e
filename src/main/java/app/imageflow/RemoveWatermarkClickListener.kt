/*
 * Each click builds a new dialog. The dialog reference is created before the two card listeners
 * and filled in after create(). This lets those listeners reach the dialog they belong to once a
 * card is tapped.
 */
package app.imageflow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageResultScreen
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

/**
 * The result screen's "remove watermark" button (kind 1): a dialog whose cards take the rewarded
 * ad (PremiumOfferClickListener type 0) or the premium screen (type 1).
 */
class RemoveWatermarkClickListener(private val activity: ImageResultScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogRef = Ref.ObjectRef<AlertDialog?>()
        // The view is inflated with a null root, so the dialog supplies its layout parameters.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_remove_watermark, null)
        dialogView.findViewById<MaterialCardView>(R.id.watch_ad_card).setOnClickListener(PremiumOfferClickListener(dialogRef, activity, 0))
        dialogView.findViewById<MaterialCardView>(R.id.get_premium_card).setOnClickListener(PremiumOfferClickListener(dialogRef, activity, 1))
        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        // This assignment must come before any card tap, and show() follows, so the listeners
        // never see a null dialog.
        dialogRef.element = dialog
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
