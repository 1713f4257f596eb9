/*
 * Calls onLoadMore() to page in more items while the user scrolls a linear RecyclerView list, as
 * long as hasMore() returns true. A load starts when the last visible item is within
 * bufferItemCount of the end. No further request is made until the adapter's item count grows.
 * Call reset() when the list is replaced, so the count starts again from zero.
 */
package com.belvarex.food.browse.common.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerOnScrollListener(
    layoutMgr: LinearLayoutManager,
    private var bufferItemCount: Int
) : RecyclerView.OnScrollListener() {
    private var previousTotal: Int = 0
    private var layoutManager: LinearLayoutManager = layoutMgr
    private var isLoading: Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (hasMore()) {
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = recyclerView.adapter!!.itemCount

            // isLoading starts true, so the first scroll that sees items only records the count. A
            // load counts as finished only once the item count rises.
            if (isLoading && totalItemCount > previousTotal) {
                isLoading = false
                previousTotal = totalItemCount
            }

            // Example: with 20 items, the last visible at position 15 and a buffer of 5, the check
            // 5 >= 20 - 15 holds, so a load fires.
            if (!isLoading && bufferItemCount >= totalItemCount - lastVisiblePosition) {
                onLoadMore()
                isLoading = true
            }
        }

    }

    fun reset() {
        previousTotal = 0
        isLoading = true
    }

    abstract fun onLoadMore()
    abstract fun hasMore(): Boolean
}
