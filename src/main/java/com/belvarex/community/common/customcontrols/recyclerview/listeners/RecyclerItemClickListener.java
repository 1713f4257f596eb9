package com.belvarex.community.common.customcontrols.recyclerview.listeners;

import android.view.View;

/**
 * Told of a tap (and a long press) on a list row: the row's view and its adapter position.
 */
public interface RecyclerItemClickListener {
    void onItemClick(View view, int position);

    /** Rows that take no long press leave this out. */
    default void onItemLongClick(View view, int position) {
    }
}
