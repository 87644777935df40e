/*
 * Builds the onboarding screen binding by inflating its layout with no parent and looking up nine
 * required children in a fixed order. The root and seven of the found views go into the binding,
 * while image_main_1 and the main guideline are only checked for presence. The first lookup that
 * returns null ends the chain, and its id becomes a resource name in the thrown
 * NullPointerException.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager.widget.ViewPager
import app.databinding.OnboardingScreenBinding
import com.example.aifaceswap.R
import com.google.android.material.card.MaterialCardView
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * Because the object is itself the inflater function, it can be passed wherever a
 * LayoutInflater-to-binding function is expected.
 */
object OnboardingBindingInflater : ((LayoutInflater) -> OnboardingScreenBinding) {
    override fun invoke(inflater: LayoutInflater): OnboardingScreenBinding {
        // A null parent with attachToRoot false returns the inflated root itself, and its layout_
        // attributes are not turned into layout params until it is attached.
        val root = inflater.inflate(R.layout.activity_onboarding_screen, null, false)
        // Each lookup records its id first, so the first missing view is named in the exception.
        var id = R.id.image_main_1
        if (app.views.ViewFinder.findChildViewById(root, R.id.image_main_1) as AppCompatImageView? != null) {
            id = R.id.image_main_2
            val imageMain2 = app.views.ViewFinder.findChildViewById<android.view.View>(root, R.id.image_main_2)
            if (imageMain2 != null) {
                id = R.id.indicator
                val indicator = app.views.ViewFinder.findChildViewById(root, R.id.indicator) as WormDotsIndicator?
                if (indicator != null) {
                    id = R.id.main
                    if (app.views.ViewFinder.findChildViewById(root, R.id.main) as Guideline? != null) {
                        id = R.id.viewPager
                        val viewPager = app.views.ViewFinder.findChildViewById(root, R.id.viewPager) as ViewPager?
                        if (viewPager != null) {
                            // The root is cast only after the view pager is found, so a root of
                            // another type throws ClassCastException instead of the missing-view
                            // exception.
                            val layout = root as ConstraintLayout
                            id = R.id.card_1
                            val card1 = app.views.ViewFinder.findChildViewById(root, R.id.card_1) as MaterialCardView?
                            if (card1 != null) {
                                id = R.id.card_2
                                val card2 = app.views.ViewFinder.findChildViewById(root, R.id.card_2) as MaterialCardView?
                                if (card2 != null) {
                                    id = R.id.card_3
                                    val card3 = app.views.ViewFinder.findChildViewById(root, R.id.card_3) as MaterialCardView?
                                    if (card3 != null) {
                                        id = R.id.tv_main_title
                                        val mainTitle = app.views.ViewFinder.findChildViewById(root, R.id.tv_main_title) as TextView?
                                        if (mainTitle != null) {
                                            // Argument order must match the binding constructor:
                                            // root, second image, indicator, pager, three cards,
                                            // title.
                                            return OnboardingScreenBinding(
                                                layout, imageMain2, indicator, viewPager, card1, card2, card3, mainTitle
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
        // For example, if card_2 is absent, id still holds R.id.card_2 and getResourceName returns
        // its full package:id/card_2 name for the message.
        val name = root.resources.getResourceName(id)
        throw java.lang.NullPointerException("Missing required view with ID: " + name)
    }
}
