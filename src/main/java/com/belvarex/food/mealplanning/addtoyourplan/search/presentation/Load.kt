/*
 * Result of loading the search screen: the plan count plus suggestion and dish category lists.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory

data class Load(
    val countPlan: Int,
    val suggestions: List<SearchMealCategory>,
    val dishes: List<SearchMealCategory>
)
