/*
 * Supplies recipe ingredient rows to a RecyclerView. The base adapter holds the items and the
 * binding, while this subclass only inflates the shared row layout and passes its two display
 * flags to each holder.
 */
package com.belvarex.food.recipes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.food.R
import com.belvarex.food.common.RecipeIngredientViewHolder
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class RecipeDetailIngredientRecyclerAdapter(
    context: Context,
    private val isBlended: Boolean,
    private val shouldHideCoins: Boolean
) : AbstractRecyclerViewAdapter<Ingredient, RecipeIngredientViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeIngredientViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.shared_list_item, parent, false)
        // Both flags are fixed at construction, so every row gets the same values; changing them
        // needs a new adapter.
        return RecipeIngredientViewHolder(view, isBlended, shouldHideCoins)
    }

    override fun onItemClick(
        holder: RecipeIngredientViewHolder,
        position: Int
    ): Boolean {
        // Returns false for every position, and the long-press handler below does the same.
        return false
    }

    override fun onItemLongPress(
        holder: RecipeIngredientViewHolder,
        position: Int
    ): Boolean {
        return false
    }
}
