package com.belvarex.community.common.customcontrols.recyclerview.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scrolling support for infinite scrolling on a list
 */

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    // The total number of items in the dataset after the last load
    private var previousTotal = 0
    // True if we are still waiting for the last set of data to load.
    private var isLoading = true


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
        val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition() ?: 0

        // Starts in the loading state, so no load is requested until the first data set has
        // arrived and raised the item count above zero.
        if (isLoading) {
            // A count that stays the same or shrinks keeps the listener waiting; only growth ends
            // the loading state.
            if (totalItemCount > previousTotal) {
                // The list has now loaded with new data
                isLoading = false
                previousTotal = totalItemCount
            }
        } else {
            // Add extra 10 item buffer to start loading before user hits bottom
            val visibleThreshold = lastVisibleItem + 10
            // Example: 40 items with position 31 last visible gives 41, which is over 40, so more
            // are requested.
            if (visibleThreshold > totalItemCount) {
                // Set before the callback so later scroll events cannot request the same page
                // twice.
                isLoading = true
                onLoadMore()
            }
        }
    }

    /**
     * Call when the list is replaced, otherwise a smaller new count never passes previousTotal and
     * loading stays stuck.
     */
    fun reset() {
       previousTotal = 0
       isLoading = true
    }

    abstract fun onLoadMore()
}
