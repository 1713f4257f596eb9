package com.belvarex.foundation.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.ui.activity.RecyclerDelegate;

/**
 * An implementation of {@link RecyclerDelegate} which delegates to a
 * {@link BaseRecyclerFragment}.
 * <p>
 * Subclasses supply the fragment by overriding {@link #getRecyclerFragment()}.
 */
public abstract class AbstractRecyclerFragmentDelegate implements RecyclerDelegate {

    /**
     * Every other member calls this on each use, so it must return a live fragment whenever the
     * delegate is used; its views and adapter are read fresh each time.
     */
    protected abstract BaseRecyclerFragment getRecyclerFragment();

    /**
     * Intentionally empty; the fragment owns its own view setup, so content changes need no extra
     * wiring here.
     */
    @Override
    public void onContentChanged() {
        // do nothing
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getRecyclerFragment().getRecyclerView();
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return getRecyclerFragment().getRecyclerAdapter();
    }

    @Override
    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        getRecyclerFragment().setRecyclerAdapter(adapter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return getRecyclerFragment().getLayoutManager();
    }
}
