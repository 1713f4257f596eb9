package com.belvarex.foundation.ui.adapter.multiadd;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.manager.MultiAddManager;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;

/**
 * A {@link RecyclerViewMergeAdapter} that handles selection of items.  Implements the {@link MultiAdd}
 * method to pass in the {@link MultiAddManager} to all sub adapters that extend {@link MultiAdd}.
 * @param <T> The type of object that is multi-added.
 * @param <VH> The type of ViewHolder that is to bind clicks and selection to the View
 * @param <A> The type of RecyclerViewAdapter which holds elements of type T
 */
public class MultiAddMergeRecyclerAdapter<T, VH extends ClickableViewHolder<T, VH>,
        A extends RecyclerView.Adapter<?>> extends RecyclerViewMergeAdapter<A> implements MultiAdd<T> {

    /**
     * The same manager is handed to every sub adapter, so selection state is shared across all
     * merged sections.
     */
    @Override
    public final void setMultiAddManager(final MultiAddManager<T> multiAddManager) {
        for (LocalAdapter adapter : mAdapters) {
            // Sub adapters that are not MultiAdd, such as plain view adapters, are skipped and get
            // no manager.
            if (adapter.mAdapter instanceof MultiAdd) {
                ((MultiAdd) adapter.mAdapter).setMultiAddManager(multiAddManager);
            }
        }
    }
}
