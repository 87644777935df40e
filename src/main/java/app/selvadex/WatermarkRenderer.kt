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

        // UNSPECIFIED specs let the view take its natural size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout must happen before drawing so child views have positions.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // The bitmap matches the measured view. A zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // Find TextViews
        val textView1 =
            view.findViewById<MaterialTextView>(R.id.tvTitle)
        val textView2 =
            view.findViewById<MaterialTextView>(R.id.watermark)

        // Prepare paints for each TextView separately
        val paint1 = Paint().apply {
            color = textView1.currentTextColor
            typeface = textView1.typeface
            textSize = textView1.textSize
        }

        val paint2 = Paint().apply {
            color = textView2.currentTextColor
            typeface = textView2.typeface
            textSize = textView2.textSize
        }

        // Draw first TextView again on its own baseline, over the text view.draw put there
        canvas.drawText(
            textView1.text.toString(),
            textView1.x,
            textView1.y + textView1.baseline,
            paint1
        )

        // Draw second TextView
        canvas.drawText(
            textView2.text.toString(),
            textView2.x,
            textView2.y + textView2.baseline,
            paint2
        )

        return bitmap
    }
}
