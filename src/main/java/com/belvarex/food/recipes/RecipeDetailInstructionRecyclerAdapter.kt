/*
 * Feeds recipe instruction steps to a RecyclerView by inflating the instruction row and creating
 * one holder per row. Item storage and binding come from the base adapter, and both tap handlers
 * return false for every position.
 */
package com.belvarex.food.recipes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.food.R
import com.belvarex.food.recipes.model.Instruction
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class RecipeDetailInstructionRecyclerAdapter(
    context: Context
) : AbstractRecyclerViewAdapter<Instruction, RecipeDetailInstructionViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeDetailInstructionViewHolder {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to
        // parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_recipe_instruction, parent, false)
        return RecipeDetailInstructionViewHolder(view)
    }

    override fun onItemClick(
        holder: RecipeDetailInstructionViewHolder,
        position: Int
    ): Boolean {
        return false
    }

    override fun onItemLongPress(
        holder: RecipeDetailInstructionViewHolder,
        position: Int
    ): Boolean {
        return false
    }
}
