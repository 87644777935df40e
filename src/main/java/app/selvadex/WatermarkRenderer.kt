/*
 * Turns the overlay_tag_string2 layout into a bitmap by measuring, laying out and drawing it off
 * screen. It then draws the title and watermark texts onto that bitmap a second time. The view is
 * never attached to a window, so measure and layout must run before its size and child positions
 * are read.
 */
package app.selvadex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import com.example.aifaceswap.R
import com.google.android.material.textview.MaterialTextView

class WatermarkRenderer(private val context: Context) {
    suspend fun render(): Bitmap {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.overlay_tag_string2, null)

        // UNSPECIFIED lets the layout take whatever size its content asks for; a layout that
        // measures to zero width or height makes createBitmap throw.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // layout sets each child's x and y, which the drawText calls below use as positions on the
        // bitmap.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // Find TextViews
        val titleText =
            view.findViewById<MaterialTextView>(R.id.tvTitle)
        val watermarkText =
            view.findViewById<MaterialTextView>(R.id.watermark)

        // Prepare paints for each TextView separately
        val titlePaint = Paint().apply {
            // Each paint copies color, typeface and text size from its TextView, so the redrawn
            // text matches what view.draw already rendered.
            color = titleText.currentTextColor
            typeface = titleText.typeface
            textSize = titleText.textSize
        }

        val watermarkPaint = Paint().apply {
            color = watermarkText.currentTextColor
            typeface = watermarkText.typeface
            textSize = watermarkText.textSize
        }

        // Draw first TextView again on its own baseline, over the text view.draw put there
        canvas.drawText(
            titleText.text.toString(),
            titleText.x,
            titleText.y + titleText.baseline,
            titlePaint
        )

        // Draw second TextView
        canvas.drawText(
            watermarkText.text.toString(),
            watermarkText.x,
            watermarkText.y + watermarkText.baseline,
            watermarkPaint
        )

        return bitmap
    }
}
