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

object ActivityResultScreenBindingInflater : (LayoutInflater) -> ImageResultBinding {
  override fun invoke(p0: LayoutInflater): ImageResultBinding {
    // Inflated with no parent and not attached, so the caller must attach the root itself.
    val root = p0.inflate(R.layout.activity_result_screen, null, false)
    // Id currently being looked up, reported if the view is missing
    var id = R.id.free_user_card
    run {
      // A view that has this id but a different type throws ClassCastException, not the
      // missing-view error.
      val materialCardView = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.banner_container
      val frameLayout = ViewBindings.findChildViewById<android.view.View>(root, id) as FrameLayout? ?: return@run
      id = R.id.banner_shimmer
      // The result is discarded: this view is only checked for presence and is not passed to the
      // binding.
      ViewBindings.findChildViewById<android.view.View>(root, id) as ShimmerFrameLayout? ?: return@run
      id = R.id.result_layout
      ViewBindings.findChildViewById<android.view.View>(root, id) as ConstraintLayout? ?: return@run
      id = R.id.result_back_btn
      val materialCardView2 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.facebook_share_btn
      val materialCardView3 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.progress_view
      val progressBar = ViewBindings.findChildViewById<android.view.View>(root, id) as ProgressBar? ?: return@run
      id = R.id.free_user_btn
      val materialCardView4 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.result_image
      val imageView = ViewBindings.findChildViewById<android.view.View>(root, id) as ImageView? ?: return@run
      id = R.id.result_animation
      val lottieAnimationView = ViewBindings.findChildViewById<android.view.View>(root, id) as LottieAnimationView? ?: return@run
      id = R.id.label_text
      ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@run
      // The root must be a ConstraintLayout. This cast runs only after the eleven lookups before
      // it succeeded.
      val rootLayout = root as ConstraintLayout
      id = R.id.content_layout
      ViewBindings.findChildViewById<android.view.View>(root, id) as LinearLayout? ?: return@run
      id = R.id.guideline
      ViewBindings.findChildViewById<android.view.View>(root, id) as Guideline? ?: return@run
      id = R.id.home_btn
      val materialCardView5 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.insta_share_btn
      val materialCardView6 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.caption_text
      val textView = ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@run
      id = R.id.premium_animation
      val lottieAnimationView2 = ViewBindings.findChildViewById<android.view.View>(root, id) as LottieAnimationView? ?: return@run
      id = R.id.more_apps_share_btn
      val appCompatImageView = ViewBindings.findChildViewById<android.view.View>(root, id) as AppCompatImageView? ?: return@run
      id = R.id.print_btn
      val materialCardView7 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.subtitle_text
      val textView2 = ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@run
      id = R.id.screen_title
      val materialTextView = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialTextView? ?: return@run
      id = R.id.screen_header
      ViewBindings.findChildViewById<android.view.View>(root, id) as ConstraintLayout? ?: return@run
      id = R.id.share_layout
      ViewBindings.findChildViewById<android.view.View>(root, id) as ConstraintLayout? ?: return@run
      id = R.id.share_label
      ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialTextView? ?: return@run
      id = R.id.save_to_device_btn
      val materialCardView8 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = R.id.whatsapp_share_btn
      val materialCardView9 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      // The argument order must match the binding constructor, because several arguments share a
      // type and a swap would still compile.
      return ImageResultBinding(
        rootLayout, materialCardView, frameLayout, materialCardView2, materialCardView3, progressBar, materialCardView4, imageView, lottieAnimationView, materialCardView5, materialCardView6, textView, lottieAnimationView2, appCompatImageView, materialCardView7, textView2, materialTextView, materialCardView8, materialCardView9
      )
    }
    // This is reached only after a lookup returned null. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
