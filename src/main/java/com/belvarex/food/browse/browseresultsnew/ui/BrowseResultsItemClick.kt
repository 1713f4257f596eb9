/*
 * Wraps an item-click callback in an object that callers invoke with function syntax, as in
 * click(item).
 */
package com.belvarex.food.browse.browseresultsnew.ui

import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel

internal class BrowseResultsItemClick(
    private val onItemClicked: (BrowseResultsFoodUiModel) -> Unit,
) {
    operator fun invoke(item: BrowseResultsFoodUiModel) {
        onItemClicked(item)
    }
}
