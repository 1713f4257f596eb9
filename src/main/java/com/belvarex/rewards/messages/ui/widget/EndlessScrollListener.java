/*
 * Calls onLoadMore when a RecyclerView with a LinearLayoutManager scrolls to within ten items of
 * its end, then stays idle until the item count grows past the count it last recorded; reset
 * returns it to its starting state.
 */
package com.belvarex.rewards.messages.ui.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    //offset threshold
    private static final int OFFSET_THRESHOLD = 10;

    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll only records the initial item count and cannot trigger a
     * load.
     */
    private boolean isLoading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
        int pastVisibleItems = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (isLoading) {
            if (visibleItemCount > previousTotal) {
                isLoading = false;
                previousTotal = visibleItemCount;
            }
        } else if (pastVisibleItems + OFFSET_THRESHOLD > visibleItemCount) {
            isLoading = true;
            onLoadMore();
        }
    }

    public void reset() {
        previousTotal = 0;
        isLoading = true;
    }


    public abstract void onLoadMore();
}
