/*
 * Contract for supplying the two meal-search category lists: meal-time suggestions and dish types.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.domain

import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory

interface SearchMealRepository {

    suspend fun getSuggestions(): List<SearchMealCategory>

    suspend fun getDishes(): List<SearchMealCategory>

}
