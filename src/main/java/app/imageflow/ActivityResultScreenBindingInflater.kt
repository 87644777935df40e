/*
 * Inflates the result-screen layout and wraps its views in an ImageResultBinding, failing fast if
 * any required view is absent. The single invoke method inflates the layout, then walks a fixed
 * list of view ids inside a run block. Before each lookup it stores the id in a shared local, so a
 * lookup that returns null and leaves the block early leaves the offending id behind. On success
 * the block returns the binding directly; otherwise control falls through to an error message
 * built from that id's resource name.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import app.databinding.ImageResultBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.views.ViewFinder as ViewBindings

/**
 * A stateless singleton of function type, so it can be passed wherever a (LayoutInflater) ->
 * ImageResultBinding factory is expected.
 */
object ActivityResultScreenBindingInflater : (LayoutInflater) -> ImageResultBinding {
  override fun invoke(inflater: LayoutInflater): ImageResultBinding {
    // Inflated with no parent and not attached; with a null parent, layout parameters set on the
    // layout's root element are not applied here.
    val rootView = inflater.inflate(R.layout.activity_result_screen, null, false)
    // Id currently being looked up, reported if the view is missing
    var id = R.id.free_user_card
    run {
      // Each lookup casts to the expected widget type: a missing view yields null and leaves the
      // block, while a view of a different type throws ClassCastException instead of the
      // missing-view error.
      val freeUserLabel = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.banner_container
      val bannerContainer = ViewBindings.findChildViewById<android.view.View>(rootView, id) as FrameLayout? ?: return@run
      id = R.id.banner_shimmer
      // A lookup whose result is not kept still makes the view mandatory: if banner_shimmer is
      // absent, inflation fails just as it would for a bound view.
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as ShimmerFrameLayout? ?: return@run
      id = R.id.result_layout
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as ConstraintLayout? ?: return@run
      id = R.id.result_back_btn
      val backBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.facebook_share_btn
      val facebookShareBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.progress_view
      val progressView = ViewBindings.findChildViewById<android.view.View>(rootView, id) as ProgressBar? ?: return@run
      id = R.id.free_user_btn
      val freeUserBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.result_image
      val resultImageView = ViewBindings.findChildViewById<android.view.View>(rootView, id) as ImageView? ?: return@run
      id = R.id.result_animation
      val resultAnimation = ViewBindings.findChildViewById<android.view.View>(rootView, id) as LottieAnimationView? ?: return@run
      id = R.id.label_text
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as TextView? ?: return@run
      // This cast has no return@run guard, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException rather than reaching the missing-view message.
      val root = rootView as ConstraintLayout
      id = R.id.content_layout
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as LinearLayout? ?: return@run
      id = R.id.guideline
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as Guideline? ?: return@run
      id = R.id.home_btn
      val homeButton = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.insta_share_btn
      val instaShareBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.caption_text
      val captionText = ViewBindings.findChildViewById<android.view.View>(rootView, id) as TextView? ?: return@run
      id = R.id.premium_animation
      val premiumAnimation = ViewBindings.findChildViewById<android.view.View>(rootView, id) as LottieAnimationView? ?: return@run
      id = R.id.more_apps_share_btn
      val moreAppsShareBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as AppCompatImageView? ?: return@run
      id = R.id.print_btn
      val printBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.subtitle_text
      val subtitleText = ViewBindings.findChildViewById<android.view.View>(rootView, id) as TextView? ?: return@run
      id = R.id.screen_title
      val titleText = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialTextView? ?: return@run
      id = R.id.screen_header
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as ConstraintLayout? ?: return@run
      id = R.id.share_layout
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as ConstraintLayout? ?: return@run
      id = R.id.share_label
      ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialTextView? ?: return@run
      id = R.id.save_to_device_btn
      val saveToDeviceBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      id = R.id.whatsapp_share_btn
      val whatsappShareBtn = ViewBindings.findChildViewById<android.view.View>(rootView, id) as MaterialCardView? ?: return@run
      // Arguments are positional and must follow the ImageResultBinding constructor order,
      // starting with the root.
      return ImageResultBinding(
        root, freeUserLabel, bannerContainer, backBtn, facebookShareBtn, progressView, freeUserBtn, resultImageView, resultAnimation, homeButton, instaShareBtn, captionText, premiumAnimation, moreAppsShareBtn, printBtn, subtitleText, titleText, saveToDeviceBtn, whatsappShareBtn
      )
    }
    // Reached only when a lookup returned null, and id still holds that lookup's value. For
    // example, if result_image is missing, the last assignment was R.id.result_image, so the
    // message names that resource.
    val resourceName = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
