/*
 * State changes from a search: loading, a first result of foods and recipes, more recipes, more
 * foods and meals, or a failure with an optional cause.
 */
package com.belvarex.food.tracking.search.presentation

import com.belvarex.search.model.SearchFood

sealed class FoodSearchChange {
    object Loading: FoodSearchChange()
    data class ResultsDownloaded(val results: List<SearchFood>, val recipes: List<SearchFood>): FoodSearchChange()
    data class NewRecipesDownloaded(val recipes: List<SearchFood>): FoodSearchChange()
    data class NewFoodsAndMealsDownloaded(val foodsAndMeals: List<SearchFood>): FoodSearchChange()
    data class DownloadError(val cause: Throwable?): FoodSearchChange()
}
