/*
 * Adds a titled group of search results to a lazy list. The order is an optional divider, a
 * header, one entry per item, then an optional see-more footer.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.community.R
import com.belvarex.community.connect.search.ui.items.SearchHeaderItem
import com.belvarex.community.connect.search.ui.items.SeeMoreItem
import kotlinx.collections.immutable.ImmutableList

fun <T> LazyListScope.searchResultListSection(
    title: String,
    items: ImmutableList<T>,
    hasMore: Boolean = false,
    showTopDivider: Boolean = false,
    isLoading: Boolean = false,
    seeMoreClick: () -> Unit = {},
    itemContent: @Composable (T, index: Int) -> Unit,
) {
  // Nothing is added for an empty section, not even the header
  if (items.isEmpty()) {
    return
  }
  if (showTopDivider) {
    item(content = `lambda-1`)
  }
  item {
    SearchHeaderItem(title)
  }
  // The adapter swaps the (index, item) order of itemsIndexed to the (item, index) order that
  // itemContent takes.
  itemsIndexed(
    items = items,
    itemContent = { index, item ->
      itemContent(item, index)
    },
  )
  // The footer depends only on hasMore. isLoading is passed to SeeMoreItem and does not decide
  // whether the footer shows.
  if (hasMore) {
    item {
      SeeMoreItem(
        text = stringResource(R.string.search_footer_text),
        isLoading = isLoading,
        onClick = {
          seeMoreClick()
        },
      )
    }
  }
}
