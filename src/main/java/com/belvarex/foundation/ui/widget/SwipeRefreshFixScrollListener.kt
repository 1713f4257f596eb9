/*
 * Turns a SwipeRefreshLayout's pull-to-refresh on only while the list inside it shows its first
 * item fully. The colors are set once when the listener is built, and the check reruns on every
 * scroll callback.
 */
package com.belvarex.foundation.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvarex.foundation.R

open class SwipeRefreshFixScrollListener(private val swipeRefreshLayout: SwipeRefreshLayout) : RecyclerView.OnScrollListener() {
  init {
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.swipe_to_refresh_background)
    swipeRefreshLayout.setColorSchemeResources(R.color.swipe_to_refresh_color_scheme)
  }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A null layout manager disables refresh, and so does an empty list, where no item is
        // fully visible and the position is never 0.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        swipeRefreshLayout.isEnabled =
                layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }
}
