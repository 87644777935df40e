/*
 * Inflates the main activity layout and builds its view binding, failing fast when the layout
 * lacks any expected child. The single invoke method inflates without a parent, then looks up each
 * required ID in turn through ViewFinder.findChildViewById, with every failure branch reading one
 * shared mutable id variable. Lookups whose result is kept feed the binding constructor by
 * position, and the rest only prove that the view exists. The root is cast to DrawerLayout and
 * handed to the constructor twice, so the binding's root is the drawer itself.
 */
package app.imageflow

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.MainScreenBinding as ActivityMainBinding
import app.views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textview.MaterialTextView

/**
 * Activity binding: (LayoutInflater) -> ActivityMainBinding.
 */
object ActivityMainBindingFactory : (LayoutInflater) -> ActivityMainBinding {
    /**
     * Never returns a partial binding: the first absent ID ends the call with a
     * NullPointerException, so callers get either every view or an exception naming the one that
     * is missing.
     */
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // A null parent with attachToRoot false returns the layout's own root unattached, and its
        // layout parameters are not resolved against any parent here; attaching it is left to
        // whoever uses the binding.
        val view = inflater.inflate(R.layout.activity_main, null, false)
        // id is reused by every lookup so the failure branch can report the ID just searched for.
        // Each new check must assign id before its lookup, or the message will name the previous
        // ID.
        var id = R.id.alert_title
        // A null result from ViewFinder.findChildViewById drops into run, which turns the integer
        // ID into its full resource name in the usual package:id/alert_title form for the
        // exception text.
        val title = ViewFinder.findChildViewById<MaterialTextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            // Because run always throws, the elvis expression is non-null to the compiler, so
            // title is typed MaterialTextView and not a nullable type.
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.content_frame
        // contentFrame is passed third, so a change to this view's type must agree with the
        // binding constructor's parameter at that position.
        val contentFrame = ViewFinder.findChildViewById<FrameLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.content_shimmer
        // The result is discarded because content_shimmer is not passed to the binding, so this
        // lookup only asserts that the layout still contains a view with this ID.
        ViewFinder.findChildViewById<ShimmerFrameLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.layout_main
        val layoutMain = ViewFinder.findChildViewById<ConstraintLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_home
        // Each drawer entry card is required, so removing one from the layout breaks inflation of
        // the whole screen and not just that entry.
        val navHome = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_premium
        val navPremium = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_settings
        val navSettings = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        // The cast sits after the nav_settings lookup. A layout missing an earlier ID reports that
        // ID first, while a root that is not a DrawerLayout fails here with ClassCastException and
        // not the NullPointerException used elsewhere.
        val drawerLayout = view as DrawerLayout
        id = R.id.nav_rate
        val navRate = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_header_container
        // Like the other lookups without a val, this one is checked but not kept. The header
        // container, nav_email, ripple, tab_layout_main, toolbar_back, toolbar_setting,
        // toolbar_setting1, screen_header and upgrade_online_arrow must all exist, yet none
        // reaches a binding field.
        ViewFinder.findChildViewById<LinearLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_share
        val navShare = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_about
        val navAbout = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_policies
        val navPolicies = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_login
        // nav_login and nav_bt_login are separate cards in separate constructor slots, thirteenth
        // and fourteenth; passing one view for both would compile but wire both fields to the same
        // card.
        val navLogin = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_bt_login
        val navBtLogin = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_email
        ViewFinder.findChildViewById<MaterialTextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_feedback
        // The local names do not always echo the IDs, as with navFeedBack here and later
        // bannerMore for upgrade_online_card and guestStatusText for upgrade_online_text. Only the
        // position each value takes in the constructor call decides which field it fills.
        val navFeedBack = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.nav_quiz
        val navQuiz = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.pager
        val pager = ViewFinder.findChildViewById<ViewPager2>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.ripple
        ViewFinder.findChildViewById<TextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tab_card_top
        val tabCardTop = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tab_layout_main
        ViewFinder.findChildViewById<ConstraintLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tabCardBottom
        val tabCardBottom = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tabs_container
        // Lookup order decides which ID the exception names when several are missing. If both
        // tabs_container and usage_card_title were removed, the message would name tabs_container,
        // since the method stops at the first failure.
        val tabsContainer = ViewFinder.findChildViewById<LinearLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tabs_inside
        val tabsInside = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_back
        ViewFinder.findChildViewById<AppCompatImageView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_language
        val toolbarLanguage = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_langugae_text
        val toolbarLangugaeText = ViewFinder.findChildViewById<TextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_premium
        val toolbarPremium = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_setting
        ViewFinder.findChildViewById<NavigationView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_setting1
        ViewFinder.findChildViewById<AppCompatImageView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_tv
        val toolbarTv = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.toolbar_tv_text
        val toolbarTvText = ViewFinder.findChildViewById<TextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.top_banner
        val topBanner = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.top_banner_animation
        // The Lottie view is only located here; nothing in this method starts or stops its
        // animation.
        val topBannerAnimation = ViewFinder.findChildViewById<LottieAnimationView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tv_banner_subtitle
        val bannerSubtitle = ViewFinder.findChildViewById<MaterialTextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.screen_header
        ViewFinder.findChildViewById<ConstraintLayout>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.tv_banner_title
        // bannerTitle is looked up after screen_header but passed to the constructor before
        // bannerMore, because lookup order and argument order are independent and only the
        // argument order matters to the binding.
        val bannerTitle = ViewFinder.findChildViewById<MaterialTextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.upgrade_online_arrow
        ViewFinder.findChildViewById<AppCompatImageView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.upgrade_online_card
        val bannerMore = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.upgrade_online_text
        val guestStatusText = ViewFinder.findChildViewById<TextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.upgrade_online_title
        val upgradeOnlineTitle = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.usage_card_subtitle
        val usageCardSubtitle = ViewFinder.findChildViewById<MaterialTextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        // Adding a required view takes three edits that must agree: an id assignment, a lookup,
        // and an argument at the right position in the constructor call below.
        id = R.id.usage_card_title
        val usageCardTitle = ViewFinder.findChildViewById<TextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.usage_status_pill
        val usageStatusPill = ViewFinder.findChildViewById<MaterialCardView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        id = R.id.usage_status_image
        // The type argument only sets the local's declared type, here MaterialTextView for
        // usage_status_image, and it must match the constructor parameter at that position.
        val usageStatusImage = ViewFinder.findChildViewById<MaterialTextView>(view, id) ?: run {
            val res = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(res))
        }
        // Arguments are positional and must follow the binding constructor's order exactly: 37
        // values, with drawerLayout first as the root and again eighth, after navSettings.
        // Swapping two cards of the same type would compile and wire the wrong views without
        // error.
        return ActivityMainBinding(
            drawerLayout,
            title,
            contentFrame,
            layoutMain,
            navHome,
            navPremium,
            navSettings,
            drawerLayout,
            navRate,
            navShare,
            navAbout,
            navPolicies,
            navLogin,
            navBtLogin,
            navFeedBack,
            navQuiz,
            pager,
            tabCardTop,
            tabCardBottom,
            tabsContainer,
            tabsInside,
            toolbarLanguage,
            toolbarLangugaeText,
            toolbarPremium,
            toolbarTv,
            toolbarTvText,
            topBanner,
            topBannerAnimation,
            bannerSubtitle,
            bannerTitle,
            bannerMore,
            guestStatusText,
            upgradeOnlineTitle,
            usageCardSubtitle,
            usageCardTitle,
            usageStatusPill,
            usageStatusImage
        )
    }
}
