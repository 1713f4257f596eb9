package com.belvarex.food.mealplanning.addtoyourplan.adapter

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Groupie adapter with one MealSuggestionItem per suggestion, kept in the same order as
 * mealSuggestions.
 */
class MealSuggestionAdapter(
        private val onAddToPlan: (MealSuggestion , rank: Int) -> Unit
) : GroupAdapter<GroupieViewHolder>() {

    private var mealSuggestions: List<MealSuggestion> = mutableListOf()

    fun addSuggestionMeals(mealSuggestions: List<MealSuggestion>) {
        // The rows are replaced with the stored list, so a repeated call (the screen's state drawn
        // again when it comes back into view) does not append them a second time.
        this.mealSuggestions = mealSuggestions
        clear()
        loadSections(mealSuggestions)
    }

    fun updateSuggestionMeals(suggestionsSaved: List<String>) {
        // Keep only the suggestions whose title has not been saved yet
        val updateMealSuggestions = mutableListOf<MealSuggestion>()
        mealSuggestions.forEach { suggestion ->
            if (!suggestionsSaved.contains(suggestion.title)) updateMealSuggestions.add(suggestion)
        }

        mealSuggestions = updateMealSuggestions
        // clear() and the rebuild notify the adapter themselves, once for the change.
        clear()
        loadSections(updateMealSuggestions)
    }

    private fun loadSections(mealSuggestions: List<MealSuggestion>) {
        val items = mealSuggestions.map { MealSuggestionItem(it, onAddToPlan) }
        addAll(items)
    }
}
