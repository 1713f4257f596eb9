/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A run of items shown one after another in a {@link GroupAdapter}: an item, a section, an expandable group. */
public interface Group {
    int getItemCount();

    @NonNull
    Item<?> getItem(int position);

    /** The item's position inside this group, or -1. */
    int getPosition(@NonNull Item<?> item);

    void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);
}
