/*
 * Passes each call straight to AddToYourPlanRepository, adding no caching, checks or threading of
 * its own, so every result and failure comes from the repository unchanged.
 */
package com.belvarex.food.mealplanning.addtoyourplan.domain

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.data.model.WeekDay

class AddToYourPlanUseCase(private val repository: AddToYourPlanRepository) {

    suspend fun getListDays(): List<WeekDay> = repository.getListDays()

    suspend fun savePlan(weekDay: WeekDay, item: TrackableItem) {
        repository.savePlan(weekDay, item)
    }

    suspend fun saveMealSuggestions(weekDay: WeekDay, mealSuggestion: MealSuggestion) =
        repository.saveMealSuggestion(weekDay, mealSuggestion)

    /**
     * Counts the dishes in the current weekly plan, or 0 when there is no plan.
     */
    suspend fun getCountItems(): Int = repository.getTotalItemsPlan()

    suspend fun getPreamdeMeals(): List<PremadeMeal?> = repository.getPremadeMeals()
    suspend fun getMealSuggestions(): List<MealSuggestion?> = repository.getMealSuggestions()

}
