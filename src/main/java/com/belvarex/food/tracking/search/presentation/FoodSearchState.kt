/*
 * Immutable snapshot of the search screen: both result lists, a loading flag and the last error,
 * if any.
 */
package com.belvarex.food.tracking.search.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.search.model.SearchFood

data class FoodSearchState(
    val foodsAndMealsSearchResults: List<SearchFood>,
    val recipesSearchResults: List<SearchFood>,
    val isLoading: Boolean,
    val error: Throwable?
) : BaseState
