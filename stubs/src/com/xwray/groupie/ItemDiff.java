/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The difference between two lists of groups, item by item, by {@link Item#isSameAs} and {@link Item#hasSameContentAs}. */
final class ItemDiff extends DiffUtil.Callback {
    private final List<Item<?>> oldItems;
    private final List<Item<?>> newItems;

    private ItemDiff(List<Item<?>> oldItems, List<Item<?>> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /** Computes the difference before the caller swaps its groups, then tells target about it (positions shifted by offset). */
    static DiffUtil.DiffResult between(@NonNull Collection<? extends Group> oldGroups, @NonNull Collection<? extends Group> newGroups) {
        return DiffUtil.calculateDiff(new ItemDiff(items(oldGroups), items(newGroups)), true);
    }

    static ListUpdateCallback shifted(@NonNull ListUpdateCallback target, int offset) {
        return new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                target.onInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                target.onRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                target.onMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                target.onChanged(position + offset, count, payload);
            }
        };
    }

    static int itemCount(@NonNull Collection<? extends Group> groups) {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    private static List<Item<?>> items(Collection<? extends Group> groups) {
        List<Item<?>> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) items.add(group.getItem(i));
        }
        return items;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return newItems.get(newItemPosition).isSameAs(oldItems.get(oldItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return newItems.get(newItemPosition).hasSameContentAs(oldItems.get(oldItemPosition));
    }
}
