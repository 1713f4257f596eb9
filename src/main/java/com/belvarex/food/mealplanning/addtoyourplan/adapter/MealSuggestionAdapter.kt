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
