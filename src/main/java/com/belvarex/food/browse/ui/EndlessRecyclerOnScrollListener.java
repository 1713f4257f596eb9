package com.belvarex.food.browse.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.OnScrollListener} class which automatically handles
 * job of loading more items when the list is scrolling down.
 *
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Item count seen when the last load finished; a larger adapter count is taken as proof that
     * the pending load has delivered.
     */
    private int previousTotal;
    /**
     * Starts true so no load is requested until the first batch has raised the item count above
     * zero.
     */
    private boolean isLoading = true;
    private LinearLayoutManager layoutManager;
    private int bufferItemCount; //minimum items to remain below current screen

    /**
     * Constructor to setup a LinearLayoutManager reference and buffer item count.
     * @param layoutManager LinearLayoutManager reference used for the RecyclerView.
     * @param bufferItemCount minimum number of items to remain below current screen.
     */
    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, int bufferItemCount) {
        this.layoutManager = layoutManager;
        this.bufferItemCount = bufferItemCount;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (hasMore()) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = view.getAdapter().getItemCount();

            if (isLoading) {
                // If a load adds no items the count never grows, isLoading stays true and no
                // further load is ever requested until reset() is called.
                if (totalItemCount > previousTotal) {
                    isLoading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Example: 40 items, last visible position 35, buffer 5 gives 40 - 35 = 5, which is
            // within the buffer, so the next load starts.
            if (!isLoading && (bufferItemCount >= (totalItemCount - lastVisibleItemPosition))) {
                // End has been reached
                onLoadMore();
                isLoading = true;
            }
        }
    }

    /**
     * Call when the adapter's data is replaced, so a shorter new list is not compared against the
     * old, larger previousTotal.
     */
    public void reset() {
        previousTotal = 0;
        isLoading = true;
    }

    /**
     * Boolean indicating if there is more data available.
     * @return True if there is more data available, false otherwise.
     */
    public abstract boolean hasMore();

    /**
     * Should include implementation to start loading next set of data.
     */
    public abstract void onLoadMore();
}
