package com.belvarex.food.mydaysummary.presentation.calendar.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection

/**
 * Implements a rows scroll listener in order to
 * obtain events indicating when the weeks recycler view has reached the final ends
 */
class ScrollEventListener : RecyclerView.OnScrollListener() {

    private var isLoading = false
    private var scrollState = false
    /**
     * Must be set through attachOnLoadListener before the first scroll event, or the lateinit
     * access throws.
     */
    private lateinit var onLoadListener: OnLoadListener

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (!isLoading) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isLoading = true
            }
        }
        if (isLoading) {
            if (!scrollState)
                scrollState =
                    !scrollState // first scroll return of the first week indicating that the listener has been triggered
        }

        // Only the idle state that follows a drag counts, so settling after a programmatic scroll
        // does not notify.
        if (isLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {
            onLoadListener.notifyWeekChange()

            // Cleared before the end checks, so isLoading stays true only when a load was just
            // requested, and the next drag then cannot set it again.
            isLoading = false

            val layoutManager = recyclerView.layoutManager
            val totalItemCount = layoutManager!!.itemCount
            val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()

            // The left end is reached when the first visible week is at position 0 or 1, which
            // leaves time to prepend before the edge shows.
            if (visibleItemCount <= 1) {
                onLoadListener.load(ScrollDirection.LEFT)
                isLoading = true
            }
            // Runs as well as the left check, so a list with at most two weeks asks for more in
            // both directions.
            if (totalItemCount - visibleItemCount <= 1) {
                onLoadListener.load(ScrollDirection.RIGHT)
                isLoading = true
            }

            scrollState = !scrollState // second scroll return of the first week indicating that the listener has been triggered
        }
    }

    fun attachOnLoadListener(onLoadListener: OnLoadListener) {
        this.onLoadListener = onLoadListener
    }
}
