/*
 * Tells DiffUtil how two snapshots of meal suggestions compare: rows count as the same suggestion
 * when their titles match, and as unchanged when the whole objects are equal under
 * MealSuggestion's equals.
 */
package com.belvarex.food.mealplanning.addtoyourplan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion

internal class MealSuggestionDiffCallback(
        private val old: List<MealSuggestion>,
        private val new: List<MealSuggestion>) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    /**
     * Titles act as the identity key, so two suggestions that share a title are treated as one
     * moved or changed row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].title == new[newItemPosition].title
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }
}
