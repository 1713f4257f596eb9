/*
 * Shows search results as one flat list with a foods section followed by a recipes section, each
 * made of a header, its entries and an optional see-more row. updateItems builds the new row list,
 * diffs it against the current one and dispatches only the changed rows. Each row's type number is
 * its view type: onCreateViewHolder picks the holder from it, and onBindViewHolder binds entries
 * with the click callback and headers with a title resource.
 */
package com.belvarex.food.tracking.search.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.tracking.FoodItemViewHolder
import com.belvarex.foundation.ui.adapter.DiffUtilListCallback
import com.belvarex.search.model.SearchFood

class FoodSearchAdapter(
    private val itemClicked: (item: SearchFood) -> Unit,
    private val seeMoreFoodsClicked: () -> Unit,
    private val seeMoreRecipesClicked: () -> Unit
) :
    RecyclerView.Adapter<FoodItemViewHolder>() {

    /**
     * Replaced only by updateItems; every position-based lookup below reads from it.
     */
    private var items = listOf<Item>()

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodItemViewHolder =
        when (viewType) {
            Item.FoodsHeader.type -> FoodItemViewHolder.HeaderViewHolder(parent)
            Item.RecipesHeader.type -> FoodItemViewHolder.HeaderViewHolder(parent)
            // Item.Search type
            2 -> FoodItemViewHolder.ItemViewHolder(parent)
            Item.SeeMoreFoods.type -> FoodItemViewHolder.SeeMoreViewHolder(
                parent,
                seeMoreFoodsClicked
            )
            Item.SeeMoreRecipes.type -> FoodItemViewHolder.SeeMoreViewHolder(
                parent,
                seeMoreRecipesClicked
            )
            else -> throw IllegalStateException("Unrecognized item type: $viewType")
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holderItem: FoodItemViewHolder, position: Int) {
        if (holderItem is FoodItemViewHolder.ItemViewHolder) {
            // The cast holds because only view type 2 creates an ItemViewHolder.
            val item = items[position] as Item.Search
            holderItem.bind(item.trackedItem, itemClicked)
        } else
            if (holderItem is FoodItemViewHolder.HeaderViewHolder)
                // See-more holders need no binding here because their click callback is passed in
                // when they are created.
                holderItem.bind(getTitleResource(position))
    }

    /**
     * Only called for header positions, so any header that is not the foods one gets the recipes
     * title.
     */
    private fun getTitleResource(position: Int) =
        if (getItemViewType(position) == Item.FoodsHeader.type) R.string.foods else R.string.recipes

    fun updateItems(
        newFoods: List<SearchFood>,
        newRecipes: List<SearchFood>,
        moreFoodsAvailable: Boolean,
        moreRecipesAvailable: Boolean
    ) {
        val newItems = createNewItemsList(newFoods, moreFoodsAvailable, newRecipes, moreRecipesAvailable)
        // The diff must be computed against the old list before it is replaced.
        val diff = DiffUtil.calculateDiff(DiffUtilListCallback(items, newItems))
        // Items is assigned before dispatching because the dispatched notifications make the
        // RecyclerView read counts and bind rows from the new list.
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    private fun createNewItemsList(
        newFoods: List<SearchFood>,
        moreFoodsToLoad: Boolean,
        newRecipes: List<SearchFood>,
        moreRecipesToLoad: Boolean
    ): List<Item> {
        val mutableList = mutableListOf<Item>()

        createSection(mutableList, newFoods.map { Item.Search(it) }, moreFoodsToLoad, Item.FoodsHeader, Item.SeeMoreFoods)
        createSection(mutableList, newRecipes.map { Item.Search(it) }, moreRecipesToLoad, Item.RecipesHeader, Item.SeeMoreRecipes)
        return mutableList
    }

    /**
     * An empty section adds nothing, not even a header or see-more row; for example, 2 foods with
     * more to load give 4 rows, while 0 recipes give none.
     */
    private fun createSection(section: MutableList<Item>, newItems: List<Item>, moreToLoad: Boolean, headerType: Item, seeMoreType: Item) {
        if (newItems.isNotEmpty()) {
            section += headerType
            section += newItems
            if (moreToLoad)
                section += seeMoreType
        }
    }

    /**
     * These numbers are the view types, so they must stay distinct and Search must stay 2 to match
     * onCreateViewHolder.
     */
    private sealed class Item(val type: Int) {
        data class Search(val trackedItem: SearchFood) : Item(2)
        object SeeMoreFoods : Item(3)
        object SeeMoreRecipes : Item(4)
        object FoodsHeader : Item(0)
        object RecipesHeader : Item(1)
    }
}
