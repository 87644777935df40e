package core

import com.example.aifaceswap.activities.PhotoSwapLocalization

/** Kind 23: the language code tapped in the list becomes the screen's selected language. */
class SelectionCallback(private val screen: PhotoSwapLocalization, val kind: Int) : (String) -> Unit {
    override fun invoke(code: String) {
        screen.selectedLanguage = code
    }
}
