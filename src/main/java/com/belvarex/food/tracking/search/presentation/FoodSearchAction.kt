/*
 * Actions the food search screen sends: a new query, loading more foods and meals or more recipes
 * for a given query, and dismissing an error.
 */
package com.belvarex.food.tracking.search.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class FoodSearchAction : BaseAction {
    data class SearchItems(val searchQuery: String): FoodSearchAction()
    data class LoadMoreFoodsAndMeals(val searchQuery: String): FoodSearchAction()
    data class LoadMoreRecipes(val searchQuery: String): FoodSearchAction()
    object DismissError : FoodSearchAction()
}
