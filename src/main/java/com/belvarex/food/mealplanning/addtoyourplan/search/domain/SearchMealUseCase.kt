/*
 * Passes category requests straight to the repository without filtering or caching, so callers get
 * the repository's lists in the same order.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.domain

import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory

class SearchMealUseCase(private val searchMealRepository: SearchMealRepository) {

    suspend fun getSuggestions(): List<SearchMealCategory> {
        return searchMealRepository.getSuggestions()
    }

    suspend fun getDishes(): List<SearchMealCategory> {
        return searchMealRepository.getDishes()
    }
}
