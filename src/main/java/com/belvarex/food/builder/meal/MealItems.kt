/*
 * Keeps the meal builder's working list of meal items and shows it in a swipeable list. The
 * companion functions act on the tempMealItems list held by ModelManagerFoods. add replaces an
 * entry for the same food or recipe, or appends one. remove only marks matching entries inactive.
 * fixupMealItemList copies ids, versions and types from each item's food or recipe. An instance
 * sets up the header, the add button and the RecyclerView when it is built. Its updateUi refills
 * the adapter from the view model, and a start-direction swipe sends a removal action to that view
 * model.
 */
package com.belvarex.food.builder.meal

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.builder.meal.presentation.MealBuilderAction
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.recyclerview_utils.AdvancedItemTouchHelper

/**
 * Must be created after the activity's layout is set, because init looks up views by id at once
 * and stores the RecyclerView in a lateinit field.
 */
class MealItems(private val builderActivity: MealBuilderActivity) {

    private lateinit var mealItems: RecyclerView
    private lateinit var mealItemAdapter: MealItemAdapter

    init {
        initiateUI()
    }

    companion object {
        /**
         * A null item changes nothing. Otherwise the item is marked active and the first entry
         * with the same food or recipe id is overwritten in place, so one food or recipe keeps one
         * slot. For example, adding food id 7 to [food 3, food 7] replaces index 1 instead of
         * appending.
         */
        fun add(item: MealItem?, modelManagerFoods: ModelManagerFoods) {
            item?.apply {
                isActive = true
                val mealItems = modelManagerFoods.tempMealItems
                with(mealItems.listIterator()) {
                    while (hasNext()) {
                        val currentItem = next()
                        when {
                            // The kind of the existing entry picks the id that is compared: a food
                            // entry only matches a new item that is also a valid food.
                            currentItem.isFoodValid -> {
                                val currentFood = currentItem.food
                                if (this@apply.isFoodValid && currentFood?.id == this@apply.food?.id) {
                                    set(this@apply)
                                    return
                                }
                            }
                            else -> {
                                // Any non-food entry is compared by recipe id, and only when the
                                // new item is a valid recipe.
                                val currentRecipe = currentItem.recipe
                                if (this@apply.isRecipeValid && currentRecipe?.id == this@apply.recipe?.id) {
                                    set(this@apply)
                                    return
                                }
                            }
                        }
                    }
                }
                // No entry matched, so the item goes to the end of the list.
                mealItems.add(this)
            }
        }

        /**
         * Looks up the list through the FoodSingleton component on every call, so callers read the
         * same list that add and clear change.
         */
        fun get(context: Context): List<MealItem> {
            val modelManagerFoods = FoodSingleton.getComponent(context).modelManagerFoods
            return modelManagerFoods.tempMealItems
        }

        fun remove(food: Food, context: Context) {
            val mealItems = get(context)
            // map is used only for its side effect. Matching entries stay in the list with
            // isActive false, and a later add of the same food sets them active again.
            mealItems.map {
                if (it.isFoodValid && food.id == it.food?.id) {
                    it.isActive = false
                }
            }
        }

        /**
         * Same soft removal as the food overload, matching on recipe id instead.
         */
        fun remove(recipe: Recipe, context: Context) {
            val mealItems = get(context)
            mealItems.map {
                if (it.isRecipeValid && recipe.id == it.recipe?.id) {
                    it.isActive = false
                }
            }
        }

        /**
         * Unlike remove, this drops every entry from the shared list.
         */
        fun clear(context: Context) {
            val modelManagerFoods = FoodSingleton.getComponent(context).modelManagerFoods
            modelManagerFoods.tempMealItems.clear()
        }

        /**
         * Refreshes each item's stored id, version id and type from its attached food or recipe.
         * Food items also get their portion id resolved through getDefaultPortionWithId, starting
         * from the current one. The type is only overwritten when the source has one. An item
         * valid as both food and recipe ends with the recipe's values, because that block runs
         * second.
         */
        fun fixupMealItemList(mealItems: List<MealItem>) {
            mealItems.apply {
                forEach { mealItem ->
                    when {
                        mealItem.isFoodValid -> mealItem.apply {
                            val mealItemFood = mealItem.food
                            itemId = mealItemFood?.id
                            itemVersionId = mealItemFood?.versionId
                            portionId = mealItemFood?.getDefaultPortionWithId(portionId)?.id
                            mealItemFood?.sourceType?.let {
                                itemType = it
                            }
                        }
                    }

                    when {
                        mealItem.isRecipeValid -> mealItem.apply {
                            val mealItemRecipe = mealItem.recipe
                            itemId = mealItemRecipe?.id
                            itemVersionId = mealItemRecipe?.versionId
                            mealItemRecipe?.sourceType?.let {
                                itemType = it
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initiateUI() {
        mealItems = builderActivity.findViewById(R.id.meal_items)
        builderActivity.findViewById<TextView>(R.id.header_text).setText(R.string.meal_items)
        builderActivity.findViewById<ImageButton>(R.id.action_text).apply {
            contentDescription =
                    builderActivity.getString(R.string.add_meal_item_content_description)
            visibility = View.VISIBLE
            // The header's action button opens the search screen, where new meal items are picked.
            setOnClickListener { MealBuilderSearchActivity.startWith(builderActivity) }
        }

        mealItems.apply {
            // Nested scrolling is off, so the list scrolls along with its parent instead of on its
            // own.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(builderActivity)
            mealItemAdapter = MealItemAdapter(builderActivity)
            adapter = mealItemAdapter
            itemAnimator = DefaultItemAnimator()
            val decoration = DividerItemDecoration(builderActivity, DividerItemDecoration.VERTICAL).apply {
                // The custom divider is set only if the drawable loads; otherwise the decoration
                // keeps its default divider.
                ContextCompat.getDrawable(builderActivity, R.drawable.search_inset_divider)?.apply {
                    setDrawable(this)
                }
            }
            addItemDecoration(decoration)
        }
        initRecyclerViewSwiping()
    }

    /**
     * Replaces the whole adapter contents with the view model's current list; no diffing is done.
     */
    fun updateUi() {
        val mealItemsFromViewmodel = builderActivity.viewModel.getMealItems()
        mealItemAdapter.clear()
        mealItemAdapter.addAll(mealItemsFromViewmodel)
    }

    /**
     * Reads the count from the adapter attached to the RecyclerView, giving 0 if none is set.
     */
    fun getCount(): Int = mealItems.adapter?.itemCount ?: 0

    /**
     * The list is not changed here; the view model handles the confirmed-removal action and the
     * screen refreshes through updateUi.
     */
    private fun remove(mealItem: MealItem) {
        builderActivity.viewModel.dispatch(MealBuilderAction.RemoveMealItem.MealItemRemovalConfirmed(mealItem))
    }

    private fun initRecyclerViewSwiping() {
        val right = object : AdvancedItemTouchHelper(builderActivity) {
            override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false disables drag-to-reorder; only swipes are handled.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDirection: Int) {
                val position = viewHolder.bindingAdapterPosition
                val mealItem = mealItemAdapter.getItem(position) as MealItem
                // Only start-direction swipes act; other directions leave the row swiped away
                // without a removal.
                if (swipeDirection == ItemTouchHelper.START) {
                    // Redraws the row so the swiped view returns to its place before the removal
                    // is dispatched.
                    mealItemAdapter.notifyItemChanged(position)
                    this@MealItems.remove(mealItem)
                }
            }
        }

        // Sets the label and the background and text colours shown behind a row while it is
        // swiped.
        right.setRightSwipeMessage(builderActivity.getString(R.string.remove), R.color.ww040, R.color.white)
        ItemTouchHelper(right).attachToRecyclerView(mealItems)
    }
}
