/*
 * Builds the binding for the language screen by inflating its layout with no parent and checking
 * thirteen required children one after another. The binding receives the root, seven of the found
 * views and a nested binding made from the native ad container; five others, back_home,
 * lang_search_bar, refresh_lang, settings_txt and setting, are required but not kept. The first
 * null lookup ends the chain, and the id last recorded names it in the thrown
 * NullPointerException. The object is itself the inflater function, so it can be passed where a
 * LayoutInflater-to-binding function is expected.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdBinding
import app.databinding.PhotoSwapLocalizationBinding
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

internal object PhotoSwapLocalizationBindingInflater : ((LayoutInflater) -> PhotoSwapLocalizationBinding) {
    override fun invoke(inflater: LayoutInflater): PhotoSwapLocalizationBinding {
        // Inflating with a null parent and attachToRoot false gives back the root view itself; its
        // layout_ attributes are not turned into layout params until it is attached.
        val root = inflater.inflate(R.layout.activity_photo_swap_localization, null, false)
        // Each lookup records its id first, so the first missing view is named in the exception.
        var id = R.id.back_home
        // back_home only has to exist; a missing one fails here, named in the message, before
        // editText is tried.
        if (app.views.ViewFinder.findChildViewById(root, R.id.back_home) as ConstraintLayout? != null) {
            id = R.id.editText
            val editText = app.views.ViewFinder.findChildViewById(root, R.id.editText) as EditText?
            if (editText != null) {
                id = R.id.lang_recyclerView
                val langRecyclerView = app.views.ViewFinder.findChildViewById(root, R.id.lang_recyclerView) as RecyclerView?
                if (langRecyclerView != null) {
                    // The cast happens after three lookups have passed, so a root of another type
                    // throws ClassCastException instead of the missing-view exception, even if
                    // later views are absent.
                    val layout = root as ConstraintLayout
                    id = R.id.lang_done
                    val langDone = app.views.ViewFinder.findChildViewById(root, R.id.lang_done) as MaterialCardView?
                    if (langDone != null) {
                        id = R.id.lang_search
                        val langSearch = app.views.ViewFinder.findChildViewById(root, R.id.lang_search) as MaterialCardView?
                        if (langSearch != null) {
                            id = R.id.lang_search_bar
                            if (app.views.ViewFinder.findChildViewById(root, R.id.lang_search_bar) as MaterialCardView? != null) {
                                id = R.id.native_layout_small
                                val nativeView = app.views.ViewFinder.findChildViewById<android.view.View>(root, R.id.native_layout_small)
                                if (nativeView != null) {
                                    // The container is wrapped in its own binding before
                                    // native_layout_small_child is checked, so anything bind
                                    // throws propagates unchanged, ahead of the remaining lookups.
                                    val nativeLayoutSmall = NativeAdBinding.bind(nativeView)
                                    id = R.id.native_layout_small_child
                                    val nativeLayoutSmallChild = app.views.ViewFinder.findChildViewById(root, R.id.native_layout_small_child) as LinearLayout?
                                    if (nativeLayoutSmallChild != null) {
                                        id = R.id.refresh_lang
                                        // refresh_lang, settings_txt and setting are presence
                                        // checks only; the chain reaches textView47 only after all
                                        // three are found.
                                        if (app.views.ViewFinder.findChildViewById(root, R.id.refresh_lang) as LottieAnimationView? != null) {
                                            id = R.id.settings_txt
                                            if (app.views.ViewFinder.findChildViewById(root, R.id.settings_txt) as MaterialTextView? != null) {
                                                id = R.id.setting
                                                if (app.views.ViewFinder.findChildViewById(root, R.id.setting) as AppCompatImageView? != null) {
                                                    id = R.id.textView47
                                                    val textView47 = app.views.ViewFinder.findChildViewById(root, R.id.textView47) as TextView?
                                                    if (textView47 != null) {
                                                        id = R.id.textView48
                                                        val textView48 = app.views.ViewFinder.findChildViewById(root, R.id.textView48) as TextView?
                                                        if (textView48 != null) {
                                                            // Nine constructor arguments in this order: root,
                                                            // search field, list, done card, search card, native
                                                            // ad binding, its child layout, textView47,
                                                            // textView48.
                                                            return PhotoSwapLocalizationBinding(
                                                                layout, editText, langRecyclerView, langDone, langSearch,
                                                                nativeLayoutSmall, nativeLayoutSmallChild, textView47, textView48
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present up to textView47 but textView48 absent, id is
        // R.id.textView48 and the message carries its full package:id/textView48 name.
        val name = root.resources.getResourceName(id)
        throw java.lang.NullPointerException("Missing required view with ID: " + name)
    }
}
