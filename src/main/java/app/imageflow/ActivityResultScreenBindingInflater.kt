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
    var id = 2131361917
    run {
      // A view that has this id but a different type throws ClassCastException, not the
      // missing-view error.
      val materialCardView = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131361921
      val frameLayout = ViewBindings.findChildViewById<android.view.View>(root, id) as FrameLayout? ?: return@run
      id = 2131361920
      // The result is discarded: this view is only checked for presence and is not passed to the
      // binding.
      ViewBindings.findChildViewById<android.view.View>(root, id) as ShimmerFrameLayout? ?: return@run
      id = 2131361945
      ViewBindings.findChildViewById<android.view.View>(root, id) as ConstraintLayout? ?: return@run
      id = 2131362142
      val materialCardView2 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362193
      val materialCardView3 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362203
      val progressBar = ViewBindings.findChildViewById<android.view.View>(root, id) as ProgressBar? ?: return@run
      id = 2131362219
      val materialCardView4 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362233
      val imageView = ViewBindings.findChildViewById<android.view.View>(root, id) as ImageView? ?: return@run
      id = 2131362256
      val lottieAnimationView = ViewBindings.findChildViewById<android.view.View>(root, id) as LottieAnimationView? ?: return@run
      id = 2131362285
      ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@run
      // The root must be a ConstraintLayout. This cast runs only after the eleven lookups before
      // it succeeded.
      val rootLayout = root as ConstraintLayout
      id = 2131362359
      ViewBindings.findChildViewById<android.view.View>(root, id) as LinearLayout? ?: return@run
      id = 2131362362
      ViewBindings.findChildViewById<android.view.View>(root, id) as Guideline? ?: return@run
      id = 2131362382
      val materialCardView5 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362506
      val materialCardView6 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362507
      val textView = ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@run
      id = 2131362510
      val lottieAnimationView2 = ViewBindings.findChildViewById<android.view.View>(root, id) as LottieAnimationView? ?: return@run
      id = 2131362529
      val appCompatImageView = ViewBindings.findChildViewById<android.view.View>(root, id) as AppCompatImageView? ?: return@run
      id = 2131362544
      val materialCardView7 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362545
      val textView2 = ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@run
      id = 2131362551
      val materialTextView = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialTextView? ?: return@run
      id = 2131362552
      ViewBindings.findChildViewById<android.view.View>(root, id) as ConstraintLayout? ?: return@run
      id = 2131362577
      ViewBindings.findChildViewById<android.view.View>(root, id) as ConstraintLayout? ?: return@run
      id = 2131362578
      ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialTextView? ?: return@run
      id = 2131362838
      val materialCardView8 = ViewBindings.findChildViewById<android.view.View>(root, id) as MaterialCardView? ?: return@run
      id = 2131362841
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
