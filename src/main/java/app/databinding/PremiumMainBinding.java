/*
 * Inflates the premium_main layout, then looks up the templates page's views by id: the search
 * button, the no-result image and heading, the gift image, the timer layout and the two lists.
 * inflate is the only entry point, because the constructor is private. It always inflates without
 * attaching and then attaches by hand when asked, so the holder is built the same way in both
 * cases.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aifaceswap.R;

import binding.BindingHolder;

/** Holder for the home's templates page (PremiumFragment): search, categories, grid, gift offer. */
public final class PremiumMainBinding implements BindingHolder {
    public final View root;
    public final AppCompatImageView mainSearchBtn;
    public final AppCompatImageView noResultImg;
    public final TextView noResultHeading;
    public final AppCompatImageView ivGiftHamper;
    public final View timerLayout;
    public final RecyclerView horizontalRecycler;
    public final RecyclerView gridRecycler;

    /**
     * As in PremiumBinding, an id missing from the inflated tree leaves its field null.
     */
    private PremiumMainBinding(View root) {
        this.root = root;
        this.mainSearchBtn = root.findViewById(R.id.mainSearchBtn);
        this.noResultImg = root.findViewById(R.id.noResultImg);
        this.noResultHeading = root.findViewById(R.id.noResultHeading);
        this.ivGiftHamper = root.findViewById(R.id.ivGiftHamper);
        this.timerLayout = root.findViewById(R.id.timerLayout);
        this.horizontalRecycler = root.findViewById(R.id.horizontalRecycler);
        this.gridRecycler = root.findViewById(R.id.gridRecycler);
    }

    public static PremiumMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // adding the view. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.premium_main, parent, false);
        if (attachToParent) {
            // addView keeps the layout params made during inflation. With attachToParent true and
            // a null parent, this line throws NullPointerException.
            parent.addView(root);
        }
        return new PremiumMainBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
