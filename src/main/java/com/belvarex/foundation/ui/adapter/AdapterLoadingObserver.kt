/*
 * Calls onLoaded whenever an observed adapter reports a full change or an insertion; removals,
 * moves and item updates do not trigger it.
 */
package com.belvarex.foundation.ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class AdapterLoadingObserver : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onLoaded()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onLoaded()
    }

    abstract fun onLoaded();
}
