/*
 * Adds a search layout and list divider to the recycler screen of BaseRecyclerFragment, and keeps
 * the last query across recreation. onCreate builds a vertical divider and reads back any saved
 * query. onCreateView inflates the search layout, removes its empty-state view, disables the
 * refresh control and keeps the loading bar. onViewCreated then attaches the divider, and
 * onSaveInstanceState writes the query under the same key onCreate reads.
 */
package com.belvarex.foundation.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.R;

@Deprecated
public abstract class AbstractSearchFragment extends BaseRecyclerFragment {
    private DividerItemDecoration itemDecoration;

    private volatile String lastSearchText;

    private ProgressBar loadingProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // Created once per fragment instance, so each time the view is recreated onViewCreated
        // adds this same decoration object again.
        itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        // savedInstanceState is null on a first creation; after recreation getString returns null
        // if no query had been stored.
        if (savedInstanceState != null) {
            lastSearchText = savedInstanceState.getString("saved_last_query");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.search, container, false);
        ViewGroup parent;

        // The layout must hold a view with android.R.id.empty, or getParent() throws a
        // NullPointerException; removing it takes the empty view out of the hierarchy.
        View emptyContainer = root.findViewById(android.R.id.empty);
        parent = (ViewGroup) emptyContainer.getParent();
        parent.removeView(emptyContainer);

        root.findViewById(R.id.refresh).setEnabled(false);

        loadingProgressBar = (ProgressBar) root.findViewById(R.id.loading);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the recycler view exists; a subclass overriding getItemDecoration()
        // changes which decoration is added.
        getRecyclerView().addItemDecoration(getItemDecoration());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that the last query can be restored in onCreate().
        outState.putString("saved_last_query", lastSearchText);
    }

    /**
     * Returns the {@link RecyclerView.ItemDecoration} added to the {@link RecyclerView}.
     * By default this is the vertical {@link DividerItemDecoration} created in onCreate().
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }
}
