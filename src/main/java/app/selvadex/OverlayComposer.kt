/*
 * Copies the base bitmap and draws a scaled overlay card in its bottom-right corner, inset by
 * margin pixels on both axes.
 */
package app.selvadex

import android.graphics.Bitmap
import android.graphics.Canvas

class OverlayComposer(
    private val baseBitmap: Bitmap,
    private val overlayBitmap: Bitmap,
    private val margin: Int
) {
    suspend fun compose(): Bitmap {
        // The card target is half the base width and 40% of its height, so a 1000x800 base asks
        // processBitmap for 500x320.
        val widthOfCard = (baseBitmap.width * 0.5).toInt()
        val heightOfCard = (baseBitmap.height * 0.4).toInt()


        val overlayCard =
            ImageUtils.processBitmap(overlayBitmap, widthOfCard, heightOfCard)

        val resultBitmap =
            Bitmap.createBitmap(
                baseBitmap.width,
                baseBitmap.height,
                baseBitmap.config
            )
        val canvas = Canvas(resultBitmap)

        // Draw the base bitmap
        canvas.drawBitmap(baseBitmap, 0f, 0f, null)

        // If the card comes back 500x320 on a 1000x800 base with margin 20, it is drawn at x 480,
        // y 460.
        val left = (baseBitmap.width - overlayCard.width)
        // Draw the overlay bitmap on top
        canvas.drawBitmap(
            overlayCard,
            (left - margin).toFloat(),
            (baseBitmap.height - overlayCard.height - margin).toFloat(),
            null
        )

        return resultBitmap
    }
}
