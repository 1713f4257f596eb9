/*
 * Search adapter for recent items that reports no further pages from the start, so infinite
 * scrolling never asks it to load.
 */
package com.belvarex.foundation.ui.adapter.search

import com.belvarex.foundation.ui.activity.SearchActivity

abstract class AbstractRecentAdapter<T : Any, VH : AbstractSearchViewHolder<T, VH>>(activity: SearchActivity<*>, items: List<T>) : AbstractSearchAdapter<T, VH>(activity, items) {

    init {
        hasMorePages = false
    }
}
