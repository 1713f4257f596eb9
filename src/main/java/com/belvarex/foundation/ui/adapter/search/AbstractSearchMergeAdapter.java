package com.belvarex.foundation.ui.adapter.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.AdapterLoadingObserver;
import com.belvarex.foundation.ui.adapter.InfiniteScrollingAdapter;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base class for {@link RecyclerViewMergeAdapter} subclasses used by the
 * {@link SearchActivity}. Takes care of incrementing the search position for each
 * new {@link AbstractSearchAdapter} added to the {@link AbstractSearchMergeAdapter}.
 *
 * @see AbstractSearchAdapter for more details about position adjustment
 */
@SuppressLint("InflateParams")
public abstract class AbstractSearchMergeAdapter extends RecyclerViewMergeAdapter<RecyclerView.Adapter<?>>
        implements InfiniteScrollingAdapter {

    /**
     * The observer must be registered before sections are added so every insert recalculates each
     * search adapter's position adjustment.
     */
    public AbstractSearchMergeAdapter(SearchActivity searchActivity) {
        registerAdapterDataObserver(new PositionAdjustmentObserver());
    }

    /**
     * This method will take an adapter and a context and create the corresponding view collection
     * and add the adapter at the end of the collection of the views and then it fixes the views
     * based on the AdaptersMerge.
     *
     * @param context The ActivityContext UI related tasks
     * @param adapter The data source
     */
    public synchronized void addSection(final Context context, final AbstractSearchAdapter adapter) {

        // The no-results view is created before the adapter is added because the footer's loading
        // observer later needs it to show it.
        View noResultsView = getNoResultsView(context);
        addAdapter(adapter, noResultsView);

        View footerView = getFooterView(context, adapter, noResultsView);
        // The footer is only shown while the adapter reports more pages; once it runs out,
        // onLoaded hides it.
        addView(footerView, adapter.getHasMorePages());
    }

    /**
     * This method will take an adapter and a context and create the corresponding view collection
     * and add the adapter at the end of the collection of the views and then it fixes the views
     * based on the AdaptersMerge.
     *
     * @param context       The ActivityContext UI related tasks
     * @param resourceId    The section header resource ID
     * @param searchAdapter The data source
     */
    public synchronized void addSection(final Context context,
                                        @StringRes final int resourceId, final AbstractSearchAdapter searchAdapter) {

        String text = context.getString(resourceId);
        addSection(context, text, searchAdapter);
    }

    /**
     * This method will take an adapter and a context and create the corresponding view collection
     * and add the adapter at the end of the collection of the views and then it fixes the views
     * based on the AdaptersMerge.
     *
     * @param context       The ActivityContext UI related tasks
     * @param sectionTitle  The section header text
     * @param searchAdapter The data source
     */
    public synchronized void addSection(final Context context,
                                        final String sectionTitle, final AbstractSearchAdapter searchAdapter) {

        //If this is not the first section added, add a gap as well
        //Add a gap for all but the first header
        if (!isEmpty()) {
            // Relies on isEmpty() being true only before the first section, so the first header
            // gets no gap above it.
            addView(getGap(context));
        }

        // Add the section header view
        addView(getHeaderView(context, sectionTitle));

        // Order per section is gap, header, adapter, no-results view, footer; setFooterViewLoading
        // depends on the footer coming after the adapter.
        addSection(context, searchAdapter);
    }

    /**
     * Add an adapter and a no results view.
     * @param searchAdapter The adapter holding items
     * @param noResultsView The view to add if there are no results
     */
    public void addAdapter(final AbstractSearchAdapter searchAdapter, final View noResultsView) {
        this.addAdapter(searchAdapter);
        // The no-results row is shown at once only when the adapter is empty and no further page
        // can fill it.
        addView(noResultsView, searchAdapter.isEmpty() && !searchAdapter.getHasMorePages());
    }

    @Override
    public synchronized void onInfiniteScroll() {
        InfiniteScrollingAdapter listAdapter = getInfiniteScrollingListAdapter();
        if (listAdapter != null) {
            listAdapter.onInfiniteScroll();
            // The footer switches to its spinner right after the page request starts, so it cannot
            // be tapped twice.
            setFooterViewLoading(listAdapter, true);
        }
    }

    @Override
    public synchronized boolean supportsInfiniteScrolling() {
        InfiniteScrollingAdapter listAdapter = getInfiniteScrollingListAdapter();
        // Returns false when there are zero or several infinite scrolling adapters, as well as
        // when the single one declines.
        return listAdapter != null && listAdapter.supportsInfiniteScrolling();
    }

    private View getFooterView(Context context, AbstractSearchAdapter adapter, View noResultsView) {
        final View footerView = LayoutInflater.from(context).inflate(R.layout.search_section_footer, null);

        // An empty adapter that still has pages is already fetching, so the footer starts in the
        // loading state.
        if (adapter.isEmpty() && adapter.getHasMorePages()) {
            setFooterViewLoading(footerView, true);
        }

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the spinner first disables the footer, so repeated taps do not trigger
                // overlapping page loads.
                setFooterViewLoading(footerView, true);
                adapter.loadPageInternal();
            }
        });

        adapter.registerAdapterDataObserver(new AdapterLoadingObserver() {
            @Override
            public void onLoaded() {
                // With more pages the footer returns to "show more"; otherwise it is hidden for
                // good and, if nothing loaded, the no-results row appears.
                if (adapter.getHasMorePages()) {
                    setFooterViewLoading(footerView, false);
                } else {
                    setEnabled(footerView, false);
                    if (adapter.isEmpty()) {
                        setEnabled(noResultsView, true);
                    }
                }
            }
        });

        return footerView;
    }

    private View getGap(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.gap, null);
    }

    private View getHeaderView(Context context, String sectionTitle) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.shared_list_header_row_large, null);

        final TextView headerTextView = (TextView) headerView.findViewById(R.id.header_text);
        headerTextView.setText(sectionTitle);

        return headerView;
    }

    private synchronized InfiniteScrollingAdapter getInfiniteScrollingListAdapter() {
        // There should only be one InfiniteScrollingListAdapter at any one time, so if there are more we are in an unknown state.
        // Don't allow this adapter to support infinite scrolling until this is fixed
        List<AbstractSearchMergeAdapter.LocalAdapter> aggregatedAdapters = new ArrayList<>(CollectionUtil.filter(this.getActiveAdapters(),
                adapter -> adapter.mAdapter instanceof InfiniteScrollingAdapter));

        // Exactly one candidate is required; with two or more it is unclear which should page, so
        // none is returned.
        if (aggregatedAdapters.size() == 1) {
            InfiniteScrollingAdapter listAdapter = (InfiniteScrollingAdapter) aggregatedAdapters.get(0).mAdapter;
            if (listAdapter.supportsInfiniteScrolling()) {
                return listAdapter;
            }
        }

        return null;
    }

    private View getNoResultsView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.search_no_results_row, null);
    }

    private void setFooterViewLoading(Object adapter, boolean loading) {
        // Set the adapter's footer view loading state
        boolean adapterFound = false;

        // Finds the given adapter among the active ones and updates only the next entry, which
        // addSection always places as its footer.
        for (AbstractSearchMergeAdapter.LocalAdapter localAdapter : this.getActiveAdapters()) {
            if (localAdapter.equals(adapter)) {
                adapterFound = true;
            } else if (adapterFound) {
                // If the next entry is not a views adapter nothing changes, but the loop still
                // stops.
                if (localAdapter.mAdapter instanceof ViewsAdapter) {
                    setFooterViewLoading(((ViewsAdapter) localAdapter.mAdapter).getView(), loading);
                }
                break;
            }
        }
    }

    private void setFooterViewLoading(View footerView, boolean loading) {
        // A loading footer is disabled so clicks are ignored until onLoaded re-enables it.
        footerView.setEnabled(loading == false);
        footerView.findViewById(R.id.search_show_more).setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        footerView.findViewById(R.id.search_progress).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Observer that keeps track of updates to all {@link AbstractSearchAdapter} instances
     * that are within this {@link AbstractSearchMergeAdapter}. Keeps track of the number of
     * static views (e.g. footers), prior to reaching a new adapter. The value is then passed
     * to the adapter in order to enable the adapter to adjust the row number for each of its
     * items.
     */
    private class PositionAdjustmentObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            recalculatePositionAdjustment();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            recalculatePositionAdjustment();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            recalculatePositionAdjustment();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            recalculatePositionAdjustment();
        }

        /**
         * Each search adapter receives the number of static views that precede it, e.g. gap,
         * header, no-results and footer of one earlier section plus its own header give 5.
         */
        protected final void recalculatePositionAdjustment() {
            int positionAdjustment = 0;
            for (LocalAdapter localAdapter : AbstractSearchMergeAdapter.this.getActiveAdapters()) {
                RecyclerView.Adapter adapter = localAdapter.getAdapter();
                // Search adapters themselves do not add to the count; only view adapters before
                // them do.
                if (adapter instanceof AbstractSearchAdapter) {
                    ((AbstractSearchAdapter) adapter).setPositionAdjustment(positionAdjustment);
                } else if (adapter instanceof ViewsAdapter) {
                    positionAdjustment++;
                }
            }
        }

    }

}
