/*
 * Saves a search list's adapter state and scrolls a RecyclerView to the row of a chosen food item,
 * choosing the path by which adapter type backs the list. Merge adapters, single search adapters
 * and the recipe ingredient adapter each find the row their own way. Any other adapter type, or a
 * null adapter, leaves the list untouched. For a merge adapter the position is summed across its
 * active inner adapters, because the RecyclerView sees them as one flat list.
 */
package com.belvarex.food.common.util

import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.common.RetainedFragment
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter
import com.belvarex.search.adapter.holder.RecipeBuilderIngredientAdapter
import com.belvarex.search.model.SearchFood

object FoodListHelper {

    /**
     * Saves the recycler adapter state for the specified activity.
     *
     * @param activity the activity
     */
    fun saveRecyclerAdapterState(activity: SearchActivity<*>) {
        // Both adapter types store their state under the same "adapterState" key; a null adapter
        // or any other type stores nothing.
        val adapter = activity.recyclerAdapter
        if (adapter != null) {
            if (adapter is RecyclerViewMergeAdapter<*>) {
                val bundle = adapter.getState()
                RetainedFragment.add(activity, "adapterState", bundle)
            } else if (adapter is AbstractSearchAdapter<*, *>) {
                val state = adapter.getState()
                RetainedFragment.add(activity, "adapterState", state)
            }
        }
    }

    fun updateListPositionToResultItem(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?,
                                       resultFoodItem: ParcelableFoodItem?) {
        if (adapter is RecyclerViewMergeAdapter<*>) {
            updateMergeListPositionToResultItem(recyclerView, adapter, resultFoodItem)
        } else if (adapter is AbstractSearchAdapter<*, *>) {
            updateAbstractSearchAdapterListPositionToResultItem(recyclerView, adapter, resultFoodItem)
        } else if (adapter is RecipeBuilderIngredientAdapter && resultFoodItem != null) {
            val id = resultFoodItem.id
            if (id != null) {
                // The position comes from the adapter's own lookup, and a null id skips scrolling
                // entirely.
                val index = adapter.getItemPosition(id)
                recyclerView.scrollToPosition(index)
            }
        }
    }

    private fun updateAbstractSearchAdapterListPositionToResultItem(recyclerView: RecyclerView,
                                                                    adapter: AbstractSearchAdapter<*, *>,
                                                                    resultFoodItem: ParcelableFoodItem?) {
        if (resultFoodItem != null) {
            val foodId = resultFoodItem.id
            // Scans every row and scrolls to the first SearchFood whose _id equals the item's id;
            // rows of other types are skipped, and with no match the scroll position stays as it
            // is.
            for (i in 0..adapter.itemCount - 1) {
                if (adapter.getItem(i) is SearchFood) {
                    val foodListItem = adapter.getItem(i) as SearchFood?
                    if (foodListItem!!._id == foodId) {
                        recyclerView.scrollToPosition(i)
                        return
                    }
                }
            }
        }
    }

    private fun updateMergeListPositionToResultItem(recyclerView: RecyclerView,
                                                    adapter: RecyclerViewMergeAdapter<*>,
                                                    resultFoodItem: ParcelableFoodItem?) {
        if (resultFoodItem != null) {
            val foodId = resultFoodItem.id
            var index = 0
            var itemIndex = -1
            // index is the flat position of the current row across all inner adapters; itemIndex
            // stays -1 until a match, and a match also ends the outer loop.
            val it = adapter.activeAdapters.iterator()
            while (it.hasNext() && itemIndex == -1) {
                val localAdapter = it.next() as RecyclerViewMergeAdapter.LocalAdapter
                val innerAdapter = localAdapter.adapter
                if (innerAdapter is AbstractSearchAdapter<*, *>) {
                    for (i in 0..innerAdapter.itemCount - 1) {
                        if (innerAdapter.getItem(i) is SearchFood) {
                            val foodListItem = innerAdapter.getItem(i) as SearchFood?
                            if (foodListItem!!._id == foodId) {
                                itemIndex = index
                                break
                            }
                        }
                        // Every row advances index, so headers and other rows are counted in
                        // the scroll position.
                        index++
                    }
                } else {
                    // Non-search inner adapters are skipped as a block by adding their row count,
                    // and a null inner adapter counts as zero rows. Example: a first adapter with
                    // 3 rows and a match at inner row 2 of the next search adapter gives flat
                    // position 3 + 2 = 5.
                    index += innerAdapter?.itemCount ?: 0
                }
            }
            if (itemIndex != -1) {
                recyclerView.scrollToPosition(itemIndex)
            }
        }
    }
}
