/*
 * Shows frequent foods in a RecyclerView as a header, one row per tracked item and an optional
 * "see more" footer. updateItems rebuilds the whole row list and lets DiffUtil dispatch only the
 * changes. The integer from getItemViewType picks the holder in onCreateViewHolder.
 * onBindViewHolder binds only header and item rows, and the footer gets its click callback when it
 * is created.
 */
package com.belvarex.food.tracking.frequents.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.tracking.FoodItemViewHolder
import com.belvarex.food.tracking.FoodItemViewHolder.HeaderViewHolder
import com.belvarex.food.tracking.FoodItemViewHolder.ItemViewHolder
import com.belvarex.food.tracking.FoodItemViewHolder.SeeMoreViewHolder
import com.belvarex.foundation.ui.adapter.DiffUtilListCallback

class FrequentsAdapter(
    private val seeMoreClicked: () -> Unit,
    private val itemClicked: (TrackedItem) -> Unit
) : RecyclerView.Adapter<FoodItemViewHolder>() {

    /**
     * Starts empty, so no rows show until updateItems runs.
     */
    private var items = listOf<Item>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onBindViewHolder(holderItem: FoodItemViewHolder, position: Int) {
        if (holderItem is ItemViewHolder) {
            // The cast holds because only Item.Tracked rows report type 1, which creates an
            // ItemViewHolder.
            holderItem.bind((items[position] as Item.Tracked).trackedItem, itemClicked)
        } else if (holderItem is HeaderViewHolder) {
            holderItem.bind(R.string.tracking_frequents_title)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FoodItemViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(parent)
            }
            1 -> {
                ItemViewHolder(parent)
            }
            2 -> {
                SeeMoreViewHolder(parent, seeMoreClicked)
            }
            else -> {
                // Reached only if an Item reports a code outside 0 to 2.
                throw IllegalStateException("Illegal item type")
            }
        }
    }

    /**
     * For example, three foods with moreAvailable true give five rows: header, three items,
     * footer.
     */
    fun updateItems(newItems: List<TrackedItem>, moreAvailable: Boolean) {
        val result: MutableList<Item> = mutableListOf()
        result.add(Item.Header)
        result.addAll(newItems.map { Item.Tracked(it) })
        if (moreAvailable) {
            result.add(Item.Footer)
        }

        // The old list is captured before items is replaced, so the diff compares old rows against
        // new ones.
        val diffUtil = DiffUtilListCallback(items, result)
        // Assigning before dispatch means any rebinding triggered by the updates reads the new
        // rows.
        items = result
        with (DiffUtil.calculateDiff(diffUtil)) {
            dispatchUpdatesTo(this@FrequentsAdapter)
        }
    }

    // Item types: 0 = header, 1 = tracked item, 2 = "see more" footer
    private sealed class Item(val itemType: Int) {
        object Header : Item(0)
        object Footer : Item(2)
        data class Tracked(val trackedItem: TrackedItem) : Item(1)
    }
}
