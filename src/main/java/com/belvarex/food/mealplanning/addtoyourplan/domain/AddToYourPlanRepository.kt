/*
 * Suspending operations for filling a weekly meal plan: the days to choose from, saving an item or
 * a suggested meal to a day, the dish count, and premade meals and suggestions.
 */
package com.belvarex.food.mealplanning.addtoyourplan.domain

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.data.model.WeekDay

interface AddToYourPlanRepository {

    suspend fun getListDays(): List<WeekDay>

    suspend fun savePlan(weekDay: WeekDay, item: TrackableItem)

    suspend fun saveMealSuggestion(weekDay: WeekDay, mealSuggestion: MealSuggestion): List<String?>

    suspend fun getTotalItemsPlan(): Int

    suspend fun getPremadeMeals(): List<PremadeMeal?>

    suspend fun getMealSuggestions(): List<MealSuggestion?>
}
