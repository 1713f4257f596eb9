/*
 * Forwards an item, or null, to a caller-supplied setter in a single call.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsListItemUIModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setDeletingItem(
    setIsDeletingItem: (ItemDetailsListItemUIModel?) -> Unit,
    itemDetails: ItemDetailsListItemUIModel?
) {
    // A null argument reaches the callback as null, with no check.
    setIsDeletingItem(itemDetails)
}
