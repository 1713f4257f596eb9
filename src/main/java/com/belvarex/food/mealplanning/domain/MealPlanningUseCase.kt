/*
 * Passes a request to put an item on one weekday of the current weekly plan straight to the
 * repository, with no checks of its own.
 */
package com.belvarex.food.mealplanning.domain

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.model.WeekDay

class MealPlanningUseCase(private val repository: MealPlanningRepository) {
    suspend fun addItemToPlan(trackableItem: TrackableItem, weekDay: WeekDay) {
        repository.addItemToCurrentWeeklyPlan(
            trackableItem,
            weekDay
        )
    }
}
