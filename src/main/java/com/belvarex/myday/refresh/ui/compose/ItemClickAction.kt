package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsListItemUIModel

/** Runs the item's click action, if it has one. */
internal class ItemClickAction(private val itemDetails: ItemDetailsListItemUIModel) : () -> Unit {
    override fun invoke() {
        // Safe call: a null click action makes the tap a no-op instead of throwing.
        itemDetails.listItemClickAction?.invoke()
    }
}
