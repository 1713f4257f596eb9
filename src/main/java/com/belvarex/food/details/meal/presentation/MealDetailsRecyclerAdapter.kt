/*
 * Shows meal items in a list: each row inflates the shared list-item layout into a
 * MealDetailViewHolder. A long-pressed row's item goes to the listener given at construction,
 * while taps return false.
 */
package com.belvarex.food.details.meal.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.food.R
import com.belvarex.food.meals.MealDetailViewHolder
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class MealDetailsRecyclerAdapter(
    context: Context,
    private var onMealItemLongPressedListener: OnMealItemLongPressedListener
) : AbstractRecyclerViewAdapter<MealItem, MealDetailViewHolder>(context) {

    interface OnMealItemLongPressedListener {
        fun onMealItemLongPressed(item: MealItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealDetailViewHolder {
        // attachToRoot is false, so the view is returned unattached and RecyclerView attaches it
        // itself.
        val v =
            LayoutInflater.from(context).inflate(R.layout.shared_list_item, parent, false)
        return MealDetailViewHolder(v)
    }

    override fun onItemLongPress(holder: MealDetailViewHolder, position: Int): Boolean {
        // When getItem yields null for this position the listener is skipped, yet true is still
        // returned.
        getItem(position)?.let { onMealItemLongPressedListener.onMealItemLongPressed(it) }
        return true
    }

    override fun onItemClick(holder: MealDetailViewHolder, position: Int): Boolean {
        return false
    }
}
