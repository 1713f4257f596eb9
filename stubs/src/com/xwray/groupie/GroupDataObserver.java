/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What a group tells its parent (a nested group or the adapter) when its items change; positions are the group's own. */
public interface GroupDataObserver {
    void onChanged(@NonNull Group group);

    void onItemInserted(@NonNull Group group, int position);

    void onItemChanged(@NonNull Group group, int position, @Nullable Object payload);

    void onItemRemoved(@NonNull Group group, int position);

    void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload);

    void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount);

    void onItemMoved(@NonNull Group group, int fromPosition, int toPosition);
}
