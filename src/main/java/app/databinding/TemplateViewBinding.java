/*
 * Keeps the page's views in public final fields that the constructor sets once: a RecyclerView, an
 * empty-state layout and image, a title and a create button.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import binding.BindingHolder;

/** Binding of template_view, the "My work" page. */
public final class TemplateViewBinding implements BindingHolder {
    /**
     * Named rootView rather than root as in the sibling bindings; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final MaterialCardView createWorkBtn;
    public final TextView titleView;
    public final AppCompatImageView noWorkImg;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;

    /**
     * Arguments are bound by position, but each one has a distinct type, so a misordered call
     * fails to compile.
     */
    public TemplateViewBinding(ConstraintLayout rootView, MaterialCardView createWorkBtn, TextView titleView, AppCompatImageView noWorkImg, LinearLayout emptyLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.createWorkBtn = createWorkBtn;
        this.titleView = titleView;
        this.noWorkImg = noWorkImg;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
