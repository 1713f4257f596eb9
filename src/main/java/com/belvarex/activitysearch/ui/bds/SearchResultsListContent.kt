/*
 * Fills a lazy column with up to numberToDisplay selection rows drawn from searchResults, logging
 * and skipping any index past the list's end. Measured row heights are stored in rowHeights by
 * index and summed into searchResultsListHeight, while clicks report the result together with its
 * index.
 */
package com.belvarex.activitysearch.ui.bds

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.belvarex.activity.search.model.SearchExercise
import com.belvarex.designsystem.lists.SelectionRow
import timber.log.Timber

// Fills the search results lazy column; each row's height is added to the list height once.
internal class SearchResultsListContent(
    private val numberToDisplay: Int,
    private val searchResults: List<SearchExercise>,
    private val rowHeights: MutableMap<Int, Int>,
    private val searchResultsListHeight: MutableIntState,
    private val onResultClick: (SearchResultClickPayload) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(numberToDisplay) { i ->
            val searchResult = searchResults.getOrNull(i)
            if (searchResult == null) {
                val tree = Timber.tagged("ActivitySearchContent")
                // The loggable check comes first, so the message string, which includes the whole
                // result list, is only built when it will be logged.
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "Attempted to access invalid index: $i, items: $searchResults")
                }
                return@items
            }

            val descriptor = searchResult.descriptor.takeUnless { it.isNullOrEmpty() }
            // The listener is only created while no height is stored for this index. Each later
            // report adds the difference, so 120 then 150 adds 150 in total.
            val rowHeightListener: ((Int) -> Unit)? = if (rowHeights[i] == null) {
                { height: Int ->
                    val previousHeight = rowHeights.put(i, height) ?: 0
                    searchResultsListHeight.intValue += height - previousHeight
                }
            } else {
                null
            }

            // A result with a null name ends the item here, so no row is drawn and no height is
            // recorded.
            SelectionRow(
                labelText = searchResult.name ?: return@items,
                onClick = { onResultClick(SearchResultClickPayload(searchResult, i)) },
                modifier = Modifier.onSizeChanged { size -> rowHeightListener?.invoke(size.height) },
                helperText = descriptor
            )
        }
    }
}
