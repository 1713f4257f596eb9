/*
 * Contract for keeping a user's current weekly plan: read it, replace it, clear it, add an item to
 * one weekday, and read any plan by its key.
 */
package com.belvarex.food.mealplanning.data

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan

interface MealPlanningRepository {

    /**
     * The return type is nullable here, and implementations may narrow it to non-null.
     */
    suspend fun getCurrentWeeklyPlan(): WeeklyPlan?
    suspend fun updateCurrentWeeklyPlan(weeklyPlan: WeeklyPlan)
    suspend fun clearCurrentWeeklyPlan()

    suspend fun addItemToCurrentWeeklyPlan(trackableItem: TrackableItem, weekDay: WeekDay)

    /**
     * Returns the weekly plan stored under the given key.
     */
    fun getWeeklyPlan(key: String): WeeklyPlan

}
