/*
 * Filters a list of categories by a search query and shows the outcome on the search screen. An
 * empty query keeps the whole list. Otherwise only categories whose name contains the query,
 * ignoring case, are kept. A non-empty result hides the empty view, shows the result list and
 * hands the list to the search adapter. An empty result hides the list, shows the empty view and
 * fades it in over 500 ms.
 */
package app.imageflow;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.example.aifaceswap.activities.SearchScreen;
import com.example.aifaceswap.models.Category;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.databinding.SearchScreenBinding;
import adapters.SearchAdapter;

import kotlinx.coroutines.CoroutineScope;

public final class SearchResultsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must not be null, because its length is read before anything else.
     */
    public final String query;
    /**
     * Raw list in which each element is cast to Category while filtering, so any other element
     * type throws ClassCastException.
     */
    public final ArrayList categories;
    public final SearchScreen screen;

    public SearchResultsUpdate(String query, ArrayList categories, SearchScreen screen, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.categories = categories;
        this.screen = screen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchResultsUpdate(query, categories, screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SearchResultsUpdate) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList categories = this.categories;
        // Example: query "ca" against the names Cats, Dogs and Bocan keeps Cats and Bocan. Query
        // "" skips this block, and the list given to the constructor goes on as it is.
        if (this.query.length() != 0) {
            final ArrayList filtered = new ArrayList();
            for (final Object element : categories) {
                // contains is called with ignoreCase true; names it rejects are dropped, and the list
                // passed in is not modified.
                if (StringsKt.contains(((Category) element).getName(), this.query, true)) {
                    filtered.add(element);
                }
            }
            categories = filtered;
        }
        // A null list can only reach this point when the query is empty, since the loop above
        // would throw on null; it then takes the empty branch.
        if (categories != null && !categories.isEmpty()) {
            final SearchScreenBinding binding = this.screen.getBinding();
            if (binding != null) {
                final View emptyView = binding.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            final SearchScreenBinding binding2 = this.screen.getBinding();
            if (binding2 != null) {
                final View resultsView = binding2.resultList;
                if (resultsView != null) {
                    resultsView.setVisibility(View.VISIBLE);
                }
            }
            // With no adapter the views are still switched, but no items are shown.
            final SearchAdapter adapter = this.screen.getSearchAdapter();
            if (adapter != null) {
                // The adapter receives the filtered list itself, not a copy, before it is redrawn.
                adapter.setItems(categories);
                adapter.notifyDataSetChanged();
            }
        } else {
            final SearchScreenBinding binding4 = this.screen.getBinding();
            if (binding4 != null) {
                final View view = binding4.resultList;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            final SearchScreenBinding binding5 = this.screen.getBinding();
            if (binding5 != null) {
                final View emptyView2 = binding5.emptyView;
                if (emptyView2 != null) {
                    emptyView2.setVisibility(View.VISIBLE);
                }
            }
            // The fade runs from whatever alpha the empty view has now up to 1, so if the view is
            // already fully opaque there is no visible change.
            final SearchScreenBinding binding6 = this.screen.getBinding();
            if (binding6 != null) {
                final View view2 = binding6.emptyView;
                if (view2 != null) {
                    final ViewPropertyAnimator animate = view2.animate();
                    if (animate != null) {
                        final ViewPropertyAnimator alpha = animate.alpha(1.0f);
                        if (alpha != null) {
                            final ViewPropertyAnimator duration = alpha.setDuration(500L);
                            if (duration != null) {
                                duration.start();
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
