/*
 * Maps saved search foods one for one, in order, into MealSavedModel entries. An empty list gives
 * an empty list.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.model.SearchFoodToMealSavedMapper
import com.belvarex.search.model.SearchFood

object MealSavedHandler {
    fun getMySaved(searchFoods: List<SearchFood>): List<MealSavedModel> {
       return searchFoods.map {SearchFoodToMealSavedMapper(it)}
    }
}
