/*
 * Holds the main screen's views: a drawer layout root, content containers, a view pager, a Lottie
 * animation and many clickable cards. Thirty-seven views come through the constructor and twenty
 * more are resolved from root during construction. Every field is set once and stays fixed.
 * getRoot returns the drawer layout passed as root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.example.aifaceswap.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.BindingHolder;

/**
 * Holder for the main screen. The constructor's views arrive already resolved; the header, tab
 * and drawer controls below are looked up from root.
 */
public final class MainScreenBinding implements BindingHolder {
    /**
     * Fields from animation through titleView, thirty-seven in all, map one to one onto
     * constructor parameters of the same name.
     */
    public final LottieAnimationView animation;
    public final MaterialTextView bannerTitle;
    public final MaterialTextView captionView;
    public final MaterialCardView cardAbout;
    public final MaterialCardView cardBanner;
    public final MaterialCardView cardBottom;
    public final MaterialCardView cardExtra;
    public final MaterialCardView cardFeedback;
    public final MaterialCardView cardFooter;
    public final MaterialCardView cardHeader;
    public final MaterialCardView cardHelp;
    public final MaterialCardView cardHistory;
    public final MaterialCardView cardHome;
    public final MaterialCardView cardLeft;
    public final MaterialCardView cardMore;
    public final MaterialCardView cardPremium;
    public final MaterialCardView cardProfile;
    public final MaterialCardView cardRate;
    public final MaterialCardView cardRight;
    public final MaterialCardView cardSearch;
    public final MaterialCardView cardSettings;
    public final MaterialCardView cardShare;
    public final MaterialCardView cardSide;
    public final MaterialCardView cardTop;
    public final FrameLayout contentFrame;
    public final ConstraintLayout contentLayout;
    public final TextView footerText;
    public final TextView labelLeft;
    public final TextView labelRight;
    public final ViewPager2 pager;
    /**
     * Searched by every lookup in the constructor and returned by getRoot.
     */
    public final DrawerLayout root;
    public final TextView statusText;
    /**
     * A second DrawerLayout argument kept apart from root; nothing here checks whether the two are
     * the same object.
     */
    public final DrawerLayout navDrawer;
    public final LinearLayout tabsLayout;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleText;
    public final MaterialTextView titleView;
    /**
     * Fields from menuBtn on are not constructor arguments; each comes from a findViewById lookup
     * on root and may therefore be null.
     */
    public final AppCompatImageView menuBtn;
    public final MaterialCardView mainPremiumBtn;
    public final MaterialCardView templatesBtnBN;
    public final MaterialCardView myWorkBtnBN;
    public final MaterialCardView premiumBtnBN;
    public final TextView screenTitle;
    public final MaterialCardView templatesSelectorCard;
    public final MaterialCardView myWorkSelectorCard;
    public final MaterialCardView premiumSelectorCard;
    public final AppCompatImageView drawerBackBtn;
    public final MaterialCardView drawerPremiumCard;
    public final MaterialCardView upgradeBtn;
    public final MaterialCardView drawerFavoriteCard;
    public final MaterialCardView drawerLocalizationCard;
    public final MaterialCardView drawerRateUsCard;
    public final MaterialCardView drawerTermsCard;
    public final MaterialCardView drawerShareCard;
    public final MaterialCardView drawerReportCard;
    public final MaterialCardView drawerPrivacyCard;
    public final MaterialCardView drawerMoreAppsCard;

    /**
     * Arguments are stored without null checks. The lookups at the end read the root parameter, so
     * they do not depend on the field assignments before them. They do need root's hierarchy to
     * already hold the views, since final fields cannot be filled later. Many neighbouring
     * parameters share a type, so a misplaced argument among them still compiles and binds the
     * wrong view.
     */
    public MainScreenBinding(DrawerLayout root, MaterialTextView titleText, FrameLayout contentFrame, ConstraintLayout contentLayout, MaterialCardView cardHome, MaterialCardView cardSearch, MaterialCardView cardProfile, DrawerLayout navDrawer, MaterialCardView cardSettings, MaterialCardView cardHistory, MaterialCardView cardHelp, MaterialCardView cardAbout, MaterialCardView cardShare, MaterialCardView cardRate, MaterialCardView cardFeedback, MaterialCardView cardPremium, ViewPager2 pager, MaterialCardView cardTop, MaterialCardView cardBottom, LinearLayout tabsLayout, MaterialCardView cardLeft, MaterialCardView cardRight, TextView labelLeft, MaterialCardView cardExtra, MaterialCardView cardMore, TextView labelRight, MaterialCardView cardFooter, LottieAnimationView animation, MaterialTextView titleView, MaterialTextView subtitleView, MaterialCardView cardHeader, TextView statusText, MaterialCardView cardSide, MaterialTextView captionView, TextView footerText, MaterialCardView cardBanner, MaterialTextView bannerTitle) {
        this.root = root;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.cardHome = cardHome;
        this.cardSearch = cardSearch;
        this.cardProfile = cardProfile;
        // navDrawer sits between the card arguments; with two DrawerLayout parameters, swapping
        // root and navDrawer still compiles but points every lookup at the wrong tree.
        this.navDrawer = navDrawer;
        this.cardSettings = cardSettings;
        this.cardHistory = cardHistory;
        this.cardHelp = cardHelp;
        this.cardAbout = cardAbout;
        this.cardShare = cardShare;
        this.cardRate = cardRate;
        this.cardFeedback = cardFeedback;
        this.cardPremium = cardPremium;
        this.pager = pager;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.tabsLayout = tabsLayout;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.labelLeft = labelLeft;
        this.cardExtra = cardExtra;
        this.cardMore = cardMore;
        this.labelRight = labelRight;
        this.cardFooter = cardFooter;
        this.animation = animation;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardHeader = cardHeader;
        this.statusText = statusText;
        this.cardSide = cardSide;
        this.captionView = captionView;
        this.footerText = footerText;
        this.cardBanner = cardBanner;
        this.bannerTitle = bannerTitle;
        // findViewById searches root and its descendants and returns null when no view has the id,
        // so these fields need null checks before use. The result type is inferred from the field,
        // so a view of another class throws ClassCastException here.
        this.menuBtn = root.findViewById(R.id.menuBtn);
        this.mainPremiumBtn = root.findViewById(R.id.mainPremiumBtn);
        this.templatesBtnBN = root.findViewById(R.id.templatesBtnBN);
        this.myWorkBtnBN = root.findViewById(R.id.myWorkBtnBN);
        this.premiumBtnBN = root.findViewById(R.id.premiumBtnBN);
        // screenTitle is the only TextView lookup, so any TextView subclass with that id satisfies
        // the inferred cast.
        this.screenTitle = root.findViewById(R.id.screenTitle);
        this.templatesSelectorCard = root.findViewById(R.id.templatesSelectorCard);
        this.myWorkSelectorCard = root.findViewById(R.id.myWorkSelectorCard);
        this.premiumSelectorCard = root.findViewById(R.id.premiumSelectorCard);
        // drawerBackBtn is, with menuBtn, one of the two image view lookups; every other lookup
        // except screenTitle expects a MaterialCardView.
        this.drawerBackBtn = root.findViewById(R.id.drawerBackBtn);
        this.drawerPremiumCard = root.findViewById(R.id.drawerPremiumCard);
        this.upgradeBtn = root.findViewById(R.id.upgradeBtn);
        this.drawerFavoriteCard = root.findViewById(R.id.drawerFavoriteCard);
        this.drawerLocalizationCard = root.findViewById(R.id.drawerLocalizationCard);
        this.drawerRateUsCard = root.findViewById(R.id.drawerRateUsCard);
        this.drawerTermsCard = root.findViewById(R.id.drawerTermsCard);
        this.drawerShareCard = root.findViewById(R.id.drawerShareCard);
        this.drawerReportCard = root.findViewById(R.id.drawerReportCard);
        this.drawerPrivacyCard = root.findViewById(R.id.drawerPrivacyCard);
        // Last lookup; after it the object is complete and no later call refreshes any field.
        this.drawerMoreAppsCard = root.findViewById(R.id.drawerMoreAppsCard);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
