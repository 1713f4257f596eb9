package com.belvarex.foundation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A {@link RecyclerView.Adapter} which merges multiple {@link RecyclerView.Adapter}s together.
 * <p>
 * View types of the sub-adapters are remapped to merged view types, so that each
 * {@link RecyclerView.ViewHolder} is created by the sub-adapter it belongs to.
 * <p>
 * Each sub-adapter carries an active flag; inactive sub-adapters are ignored as far as any
 * information the {@link RecyclerView} asks for.
 * <p>
 * This adapter is {@link Deprecated}.
 * <p>
 * <strong>Developers should now instead use a {@code GroupAdapter}.</strong>
 */
@Deprecated
@kotlin.Deprecated(message = "Please use a GroupAdapter instead. https://github.com/lisawray/groupie")
public class RecyclerViewMergeAdapter<T extends RecyclerView.Adapter<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared across all sub-adapters, so merged view types never collide. It is pre-incremented,
     * so the first type handed out is 1, and it only grows.
     */
    private int mViewTypeIndex = 0;
    /**
     * List order is merged position order. Inactive entries keep their slot but add no items.
     */
    protected ArrayList<LocalAdapter> mAdapters = new ArrayList<>();

    public final void addAdapter(@NonNull T adapter) {
        addAdapter(mAdapters.size(), adapter);
    }

    public final void addAdapter(int index, @NonNull T adapter) {
        addAdapter(index, adapter, true);
    }

    public final void addAdapter(int index, @NonNull T adapter, boolean active) {
        addAdapter(index, new LocalAdapter(adapter, active));
    }

    /**
     * The start position is computed after insertion, so the active adapters before this one are
     * counted. Inactive adapters contribute no items, so nothing is announced for them.
     */
    protected void addAdapter(int index, @NonNull LocalAdapter adapter) {
        mAdapters.add(index, adapter);
        if (adapter.mIsActive) {
            this.notifyItemRangeInserted(getFirstMergePositionForAdapter(adapter), adapter.mAdapter.getItemCount());
        }
    }

    public final void addView(@NonNull View view) {
        addView(mAdapters.size(), view);
    }

    public final void addView(@NonNull View view, boolean active) {
        addView(mAdapters.size(), view, active);
    }

    public final void addView(int index, @NonNull View view) {
        addView(index, view, true);
    }

    public final void addView(int index, @NonNull View view, boolean active) {
        addView(index, new ViewsAdapter(view), active);
    }

    public final void addView(int index, @NonNull ViewsAdapter viewsAdapter, boolean active) {
        addAdapter(index, new LocalAdapter(viewsAdapter, active));
    }

    /** True until the first sub-adapter or view is added. */
    public final boolean isEmpty() {
        return mAdapters.isEmpty();
    }

    /**
     * Turns the sub-adapter or view given (a {@link LocalAdapter} equals both) on or off; its
     * items are announced as inserted or removed.
     */
    public final void setEnabled(@NonNull Object adapterOrView, boolean active) {
        for (LocalAdapter adapter : mAdapters) {
            if (adapter.equals(adapterOrView)) {
                if (adapter.mIsActive == active) return;
                if (active) {
                    adapter.mIsActive = true;
                    notifyItemRangeInserted(getFirstMergePositionForAdapter(adapter), adapter.mAdapter.getItemCount());
                } else {
                    int start = getFirstMergePositionForAdapter(adapter);
                    adapter.mIsActive = false;
                    notifyItemRangeRemoved(start, adapter.mAdapter.getItemCount());
                }
                return;
            }
        }
    }

    /** {@link #setEnabled} for the added view with this id. */
    public final void setViewEnabled(int viewId, boolean active) {
        View view = getView(viewId);
        if (view != null) setEnabled(view, active);
    }

    /** The added view with this id, or null. */
    public final View getView(int viewId) {
        for (LocalAdapter adapter : mAdapters) {
            if (adapter.mAdapter instanceof ViewsAdapter) {
                View view = ((ViewsAdapter) adapter.mAdapter).getView();
                if (view.getId() == viewId) return view;
            }
        }
        return null;
    }

    public final Collection<LocalAdapter> getActiveAdapters() {
        return Collections.unmodifiableCollection(CollectionUtil.filter(mAdapters, adapter -> adapter.mIsActive));
    }

    /**
     * Active adapters counted 3 and 5 with mergePosition 4 give the second adapter, with local
     * position 4 - (8 - 5) = 1. The result is stored in mLocalPosition, so callers must read it
     * right after this call. Returns null past the last active item.
     */
    public final LocalAdapter getAdapterForMergePosition(int mergePosition) {
        int previousItemCount = 0;
        for (LocalAdapter adapter : mAdapters) {
            if (adapter.mIsActive) {
                previousItemCount += adapter.mAdapter.getItemCount();
                if (mergePosition < previousItemCount) {
                    // The first adapter whose range ends after this position is the adapter we want
                    adapter.mLocalPosition = mergePosition - (previousItemCount - adapter.mAdapter.getItemCount());
                    return adapter;
                }
            }
        }
        // Something has gone wrong if we've reached here
        return null;
    }

    /**
     * Sum of the item counts of the active adapters before this one, or -1 if it is not in the
     * list.
     */
    private int getFirstMergePositionForAdapter(LocalAdapter localAdapter) {
        if (!mAdapters.contains(localAdapter)) return -1;
        int position = 0;
        for (LocalAdapter adapter : mAdapters) {
            if (adapter.mIsActive) {
                if (adapter.equals(localAdapter)) break;
                position += adapter.mAdapter.getItemCount();
            }
        }
        return position;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (LocalAdapter adapter : mAdapters) {
            if (adapter.mIsActive) { // Only count active adapters
                count += adapter.mAdapter.getItemCount();
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Provide a maps value to viewType that correlates to the adapter and viewType for that adapter
        // The returned viewType will then be mapped back to the correct adapter in onCreateViewHolder
        LocalAdapter localAdapter = getAdapterForMergePosition(position);
        int adapterViewType = localAdapter.mAdapter.getItemViewType(localAdapter.mLocalPosition);
        // mViewTypesMap maps merged type to the sub-adapter's own type, and this reverse lookup
        // reuses a type already assigned. Example: the first adapter's types 0 and 1 become 1 and
        // 2, and the second adapter's type 0 becomes 3.
        if (localAdapter.mViewTypesMap.containsValue(adapterViewType)) {
            for (Map.Entry<Integer, Integer> entry : localAdapter.mViewTypesMap.entrySet()) {
                if (entry.getValue() == adapterViewType) {
                    return entry.getKey();
                }
            }
        }
        localAdapter.mViewTypesMap.put(++mViewTypeIndex, adapterViewType);
        return mViewTypeIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalAdapter localAdapter = getAdapterForMergePosition(position);
        localAdapter.mAdapter.onBindViewHolder(holder, localAdapter.mLocalPosition);

        /**
         * Swap out the click listeners for something that forwards the click to the child adapter.
         */
        if (holder instanceof ClickableViewHolder) {
            ClickableViewHolder clickableViewHolder = (ClickableViewHolder) holder;
            // Clicks arrive with merged positions. The wrappers translate them to the child's
            // local positions.
            if (!(clickableViewHolder.getItemClickListener() instanceof RecyclerViewMergeAdapter.ForwardingClickListener)) {
                clickableViewHolder.setItemClickListener(new ForwardingClickListener(clickableViewHolder.getItemClickListener()));
            }
            if (!(clickableViewHolder.getItemLongClickListener() instanceof RecyclerViewMergeAdapter.ForwardingLongClickListener)) {
                clickableViewHolder.setItemLongClickListener(new ForwardingLongClickListener(clickableViewHolder.getItemLongClickListener()));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // See getItemViewType maps values for details
        for (LocalAdapter localAdapter : mAdapters) {
            // A merged type lives in exactly one map, so the first match is the adapter that
            // produced it. Its original local type is passed back.
            if (!localAdapter.mIsActive || !localAdapter.mViewTypesMap.containsKey(viewType)) continue;
            return localAdapter.mAdapter.onCreateViewHolder(parent,
                    localAdapter.mViewTypesMap.get(viewType));
        }
        // Something has gone wrong if we've reached here
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Every sub-adapter is attached, active or not.
        for (LocalAdapter localAdapter : mAdapters) {
            localAdapter.mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (LocalAdapter localAdapter : mAdapters) {
            localAdapter.mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the merged position.
        return position;
    }

    public class LocalAdapter {
        public final RecyclerView.Adapter mAdapter;
        boolean mIsActive;

        /**
         * Holds the value last written by getAdapterForMergePosition. It is only valid right after
         * that call.
         */
        int mLocalPosition = 0;
        Map<Integer, Integer> mViewTypesMap = new HashMap<>();

        private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                // Any full change in a child invalidates the whole merged list.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (!mIsActive) return;
                // Child positions are shifted by the child's merged start. A child starting at 4
                // that reports a change at 2 becomes 6.
                int offset = positionStart + getFirstMergePositionForAdapter(LocalAdapter.this);
                notifyItemRangeChanged(offset, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (!mIsActive) return;
                int offset = positionStart + getFirstMergePositionForAdapter(LocalAdapter.this);
                notifyItemRangeInserted(offset, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (!mIsActive) return;
                int offset = positionStart + getFirstMergePositionForAdapter(LocalAdapter.this);
                notifyItemRangeRemoved(offset, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are reported as a full change rather than remapping both ranges.
                onChanged();
            }
        };

        LocalAdapter(@NonNull RecyclerView.Adapter adapter, boolean active) {
            this.mAdapter = adapter;
            this.mIsActive = active;
            adapter.registerAdapterDataObserver(observer);
        }

        public RecyclerView.Adapter getAdapter() {
            return mAdapter;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Compares against the wrapped adapter, so a LocalAdapter equals its raw sub-adapter.
            return mAdapter.equals(obj);
        }
    }

    /**
     * RecyclerView.Adapter that holds a single View.
     * <p>
     * This is here to support scenarios where you have a single View to display and want to add it
     * as a sub-adapter in a RecyclerViewMergeAdapter.
     */
    public static class ViewsAdapter extends RecyclerView.Adapter<ViewsAdapter.ViewsViewHolder> {

        private final ViewsViewHolder viewHolder;

        public ViewsAdapter(@NonNull View view) {
            this.viewHolder = new ViewsViewHolder(view);
        }

        public View getView() {
            return viewHolder.itemView;
        }

        @Override
        public ViewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Always returns the same single holder. Width is forced to match the parent, and
            // height is kept, or set to wrap_content when no params exist.
            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            viewHolder.itemView.setLayoutParams(lp);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewsViewHolder holder, int position) {
            // Do nothing; Our single View is already set in the constructor
        }

        @Override
        public int getItemCount() {
            return 1; // Always 1; this adapter holds a single view
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Equal to the View it wraps.
            return viewHolder.itemView.equals(obj);
        }

        static class ViewsViewHolder extends RecyclerView.ViewHolder {
            public ViewsViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public AbstractRecyclerViewAdapter.State[] getState() {
        return null;
    }

    /**
     * Generic click listener for child view holders
     *
     * This forwarding listener allows the parent adapter to always work with a contiguous set of
     * positions, regardless of how the child adapters are arranged.
     */
    private class ForwardingClickListener implements ClickableViewHolder.OnItemClickListener<RecyclerView.ViewHolder> {

        private final ClickableViewHolder.OnItemClickListener<RecyclerView.ViewHolder> listener;

        public ForwardingClickListener(ClickableViewHolder.OnItemClickListener<RecyclerView.ViewHolder> listener) {
            this.listener = listener;
        }

        @Override
        public boolean onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
            LocalAdapter localAdapter = getAdapterForMergePosition(position);
            // A missing child listener reports the click as unhandled.
            return listener != null && listener.onItemClick(viewHolder, localAdapter.mLocalPosition);
        }
    }

    /**
     * Generic long click listener for child view holders
     *
     * This forwarding listener allows the parent adapter to always work with a contiguous set of
     * positions, regardless of how the child adapters are arranged.
     */
    private class ForwardingLongClickListener implements ClickableViewHolder.OnItemLongClickListener<RecyclerView.ViewHolder> {

        private final ClickableViewHolder.OnItemLongClickListener<RecyclerView.ViewHolder> listener;

        public ForwardingLongClickListener(ClickableViewHolder.OnItemLongClickListener<RecyclerView.ViewHolder> listener) {
            this.listener = listener;
        }

        @Override
        public boolean onItemLongPress(RecyclerView.ViewHolder viewHolder, int position) {
            LocalAdapter localAdapter = getAdapterForMergePosition(position);
            return listener != null && listener.onItemLongPress(viewHolder, localAdapter.mLocalPosition);
        }
    }
}
