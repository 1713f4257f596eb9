package com.belvarex.food.mealplanning.addtoyourplan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Groupie adapter with one MealSuggestionItem per suggestion, kept in the same order as
 * mealSuggestions so diffs line up with positions.
 */
class MealSuggestionAdapter(
        private val onAddToPlan: (MealSuggestion , rank: Int) -> Unit
) : GroupAdapter<GroupieViewHolder>() {

    private var mealSuggestions: List<MealSuggestion> = mutableListOf()

    fun addSuggestionMeals(mealSuggestions: List<MealSuggestion>) {
        // Only the stored list is replaced here; items already in the adapter stay, so repeated
        // calls append rather than replace.
        this.mealSuggestions = mealSuggestions
        loadSections(mealSuggestions)
    }

    fun updateSuggestionMeals(suggestionsSaved: List<String>) {
        // Keep only the suggestions whose title has not been saved yet
        val updateMealSuggestions = mutableListOf<MealSuggestion>()
        mealSuggestions.forEach { suggestion ->
            if (!suggestionsSaved.contains(suggestion.title)) updateMealSuggestions.add(suggestion)
        }

        // The diff must be computed before mealSuggestions is reassigned, while it still holds the
        // old list.
        val diffCallback = MealSuggestionDiffCallback(mealSuggestions, updateMealSuggestions)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        mealSuggestions = updateMealSuggestions
        // clear() and the rebuild notify the adapter themselves, and the diff dispatched
        // afterwards notifies it again for the same change.
        clear()
        loadSections(updateMealSuggestions)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun loadSections(mealSuggestions: List<MealSuggestion>) {
        val items = mealSuggestions.map { MealSuggestionItem(it, onAddToPlan) }
        addAll(items)
    }
}
