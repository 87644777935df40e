/*
 * Holds the onboarding screen's views: a ViewPager with a worm-style dots indicator, previous,
 * next and skip cards, a title text, and a view named imageMain2. getRoot returns the top
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import binding.BindingHolder;

/** Views of the onboarding screen (activity_onboarding_screen). */
public final class OnboardingScreenBinding implements BindingHolder {
    public final ConstraintLayout root;
    /**
     * This field is typed as plain View, so image-specific calls need a cast.
     */
    public final View imageMain2;
    public final WormDotsIndicator dotsIndicator;
    /**
     * This is the androidx ViewPager, not the ViewPager2 used by the premium holders, so it takes
     * a PagerAdapter rather than a RecyclerView adapter.
     */
    public final ViewPager viewPager;
    public final MaterialCardView prevBtn;
    public final MaterialCardView nextBtn;
    public final MaterialCardView skipBtn;
    public final TextView titleText;

    /**
     * Stores the eight references without checks.
     */
    public OnboardingScreenBinding(ConstraintLayout root, View imageMain2, WormDotsIndicator dotsIndicator, ViewPager viewPager, MaterialCardView prevBtn, MaterialCardView nextBtn, MaterialCardView skipBtn, TextView titleText) {
        this.root = root;
        this.imageMain2 = imageMain2;
        this.dotsIndicator = dotsIndicator;
        this.viewPager = viewPager;
        this.prevBtn = prevBtn;
        this.nextBtn = nextBtn;
        this.skipBtn = skipBtn;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
