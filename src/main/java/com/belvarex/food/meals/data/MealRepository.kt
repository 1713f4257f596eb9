/*
 * Contract for loading one offset-based page of member meals as search results.
 */
package com.belvarex.food.meals.data

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

interface MealRepository {


    suspend fun getMemberMeals(offset: Int, forceNetwork: Boolean): SearchResults<SearchFood>

}
