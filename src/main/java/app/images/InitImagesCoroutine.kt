package app.images

import app.selvadex.ImageState
import com.example.aifaceswap.base.common.ratingbar.ScaleRatingBar

/** Listeners by [kind]; kind 15 is the rate sheet's: a rating above 3 marks the rating as high. */
class InitImagesCoroutine(val kind: Int, val binding: Any?, val owner: Any?) :
    ScaleRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean) {
        ImageState.isHighRating = rating > 3f
    }
}
