package actions

import android.view.View
import com.example.aifaceswap.activities.ImageProcessingScreen

/** Back on the image processing screen (kind 21): shows the screen's leave dialog again. */
class BackClickAction(private val screen: ImageProcessingScreen, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.initViews()
    }
}
