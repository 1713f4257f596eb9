package com.belvarex.foundation.ui.adapter

/**
 * Lets an adapter report whether infinite scrolling applies and receive the onInfiniteScroll
 * callback.
 */
interface InfiniteScrollingAdapter {
    fun supportsInfiniteScrolling(): Boolean
    fun onInfiniteScroll()
}
