/*
 * Result of a query: the plan count alongside the matching saved-meal models.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel

data class Search(
    val countPlan: Int,
    val searchResult: List<MealSavedModel>
)
