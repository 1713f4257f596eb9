/*
 * Lists meal items and turns row gestures into actions on the owning activity's view model. A tap
 * sends the item-click action, and a long press asks for confirmation before removal.
 */
package com.belvarex.food.builder.meal

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.food.R
import com.belvarex.food.builder.meal.presentation.MealBuilderAction
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class MealItemAdapter(
    private val activity: MealBuilderActivity
) : AbstractRecyclerViewAdapter<MealItem, MealItemViewHolder>(activity)
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealItemViewHolder {
        // Every row inflates the shared list item layout. It is not attached to the parent here,
        // because the RecyclerView attaches it itself.
        return LayoutInflater.from(context).inflate(R.layout.shared_list_item, parent, false).run {
            MealItemViewHolder(this)
        }
    }

    override fun onItemClick(holder: MealItemViewHolder, position: Int): Boolean {
        // Returns true only when an item exists at the position. A missing item dispatches nothing
        // and reports the tap as unhandled.
        return getItem(position)?.let{ item ->
            activity.viewModel.dispatch(MealBuilderAction.OnMealItemClick(item))
            true
        } ?: false
    }

    override fun onItemLongPress(holder: MealItemViewHolder, position: Int): Boolean {
        return getItem(position)?.let { item ->
            activity.viewModel.dispatch(MealBuilderAction.RemoveMealItem.ConfirmRemoveMealItem(item))
            true
        } ?: false
    }
}
