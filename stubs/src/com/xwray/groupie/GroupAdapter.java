/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of groups: their items, flattened in order, are its rows. Each row is inflated
 * from its item's layout, gets the item's view holder and is bound by the item; the groups' changes reach the list.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;
    /** The item whose view type was asked last: the one whose view holder is created next. */
    @Nullable
    private Item<?> lastItemForViewType;

    private final GroupDataObserver groupDataObserver = new GroupDataObserver() {
        @Override
        public void onChanged(@NonNull Group group) {
            int start = getAdapterPosition(group);
            if (start >= 0) notifyItemRangeChanged(start, group.getItemCount());
        }

        @Override
        public void onItemInserted(@NonNull Group group, int position) {
            onItemRangeInserted(group, position, 1);
        }

        @Override
        public void onItemChanged(@NonNull Group group, int position, @Nullable Object payload) {
            onItemRangeChanged(group, position, 1, payload);
        }

        @Override
        public void onItemRemoved(@NonNull Group group, int position) {
            onItemRangeRemoved(group, position, 1);
        }

        @Override
        public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload) {
            int start = getAdapterPosition(group);
            if (start >= 0) notifyItemRangeChanged(start + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
            int start = getAdapterPosition(group);
            if (start >= 0) notifyItemRangeInserted(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
            int start = getAdapterPosition(group);
            if (start >= 0) notifyItemRangeRemoved(start + positionStart, itemCount);
        }

        @Override
        public void onItemMoved(@NonNull Group group, int fromPosition, int toPosition) {
            int start = getAdapterPosition(group);
            if (start >= 0) notifyItemMoved(start + fromPosition, start + toPosition);
        }
    };

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // The groups.

    public void add(@NonNull Group group) {
        add(groups.size(), group);
    }

    public void add(int index, @NonNull Group group) {
        int start = ItemDiff.itemCount(groups.subList(0, index));
        groups.add(index, group);
        group.registerGroupDataObserver(groupDataObserver);
        if (group.getItemCount() > 0) notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        groups.addAll(newGroups);
        for (Group group : newGroups) group.registerGroupDataObserver(groupDataObserver);
        int count = ItemDiff.itemCount(newGroups);
        if (count > 0) notifyItemRangeInserted(start, count);
    }

    public void remove(@NonNull Group group) {
        int index = indexOf(group);
        if (index < 0) return;
        int start = ItemDiff.itemCount(groups.subList(0, index));
        groups.remove(index);
        group.unregisterGroupDataObserver(groupDataObserver);
        if (group.getItemCount() > 0) notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) group.unregisterGroupDataObserver(groupDataObserver);
        groups.clear();
        notifyDataSetChanged();
    }

    /** Replaces all groups with newGroups, telling the list only which rows changed (see {@link Section#update}). */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        List<Group> replacement = new ArrayList<>(newGroups);
        DiffUtil.DiffResult diff = ItemDiff.between(groups, replacement);
        for (Group group : groups) group.unregisterGroupDataObserver(groupDataObserver);
        groups.clear();
        groups.addAll(replacement);
        for (Group group : groups) group.registerGroupDataObserver(groupDataObserver);
        diff.dispatchUpdatesTo(this);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /** The top-level group that holds item. */
    @NonNull
    public Group getGroup(@NonNull Item<?> item) {
        for (Group group : groups) if (group.getPosition(item) >= 0) return group;
        throw new IndexOutOfBoundsException("Item is not in this adapter");
    }

    @NonNull
    public Item<?> getItem(int position) {
        int before = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < before + size) return group.getItem(position - before);
            before += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + before + " items");
    }

    /** The row of item, or -1. */
    public int getAdapterPosition(@NonNull Item<?> item) {
        int before = 0;
        for (Group group : groups) {
            int position = group.getPosition(item);
            if (position >= 0) return before + position;
            before += group.getItemCount();
        }
        return -1;
    }

    /** The first row of a top-level group, or -1 when the group is not one of this adapter's. */
    public int getAdapterPosition(@NonNull Group group) {
        int index = indexOf(group);
        return index < 0 ? -1 : ItemDiff.itemCount(groups.subList(0, index));
    }

    private int indexOf(Group group) {
        for (int i = 0; i < groups.size(); i++) if (groups.get(i) == group) return i;
        return -1;
    }

    // RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return ItemDiff.itemCount(groups);
    }

    /**
     * Unlike Groupie, whose adapter overrides getItemId to return the item's getId(), this stub
     * does not, so rows report RecyclerView's default NO_ID even when stable ids are turned on.
     */
    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getViewType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item<?> item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        @SuppressWarnings("unchecked") VH holder = (VH) item.createViewHolder(itemView);
        return holder;
    }

    private Item<?> itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getViewType() == viewType) return lastItemForViewType;
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getViewType() == viewType) return item;
        }
        throw new IllegalStateException("No item of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Bound through the payload form below.
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item item = getItem(position);
        holder.setIsRecyclable(item.isRecyclable());
        // Unlike Groupie, whose adapter has setOnItemLongClickListener and passes that listener
        // here, this stub has no such setter and always passes null, so a long press on a row
        // never reaches a listener.
        item.bind(holder, position, payloads, onItemClickListener, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) item.unbind(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        Item<?> item = holder.getItem();
        return item != null && item.isRecyclable();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        Item item = holder.getItem();
        if (item != null) item.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        Item item = holder.getItem();
        if (item != null) item.onViewDetachedFromWindow(holder);
    }
}
