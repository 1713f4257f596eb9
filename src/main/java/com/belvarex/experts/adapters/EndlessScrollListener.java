package com.belvarex.experts.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The coaching lists' paging listener (in no file; written from the fragments' calls): asks for the next page when
 * the last visible row comes near the end of the list, while loading is enabled. The fragments disable it while a
 * page is on its way and enable it when the page is in; init() starts over for a list refilled from the start.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private boolean loadMoreEnabled = true;

    public void init() {
        loadMoreEnabled = true;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!loadMoreEnabled || dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= layoutManager.getItemCount()) {
            loadMoreEnabled = false;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
