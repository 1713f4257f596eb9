/*
 * Inside a lazy list, hands onLoadMore to OnBottomReached with the list's scroll state and
 * threshold 3, only while the screen model's canLoadMore is true.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsScreenModel
import com.belvarex.weight.weightjourney.ui.OnBottomReached

internal class BrowseResultsLoadMoreItem(
    private val screenModel: BrowseResultsScreenModel,
    private val scrollState: LazyListState,
    private val onLoadMore: () -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke() {
        // When false, OnBottomReached is not composed, so this item starts no load.
        if (screenModel.canLoadMore) {
            OnBottomReached(scrollState, threshold = 3, callback = { onLoadMore() })
        }
    }
}
