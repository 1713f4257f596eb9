/*
 * Lists the requests the add-to-plan screen can make, which are loads and saves. Load carries no
 * data, while each data class carries the ids, day or item its work needs. Actions of the same
 * type with equal fields compare as equal.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.foundation.model.search.CmxConfig

sealed class Action {
    object Load : Action()
    data class LoadDays(val idPremadeMeal: String) : Action()
    /**
     * cmxConfig is private, so callers cannot read it, but it still counts in equals, hashCode and
     * toString.
     */
    data class LoadAddToPlan(private val cmxConfig: CmxConfig) : Action()
    data class LoadPremadeMealDetail(val idPremadeMeal: String) : Action()
    data class SavePlan(val weekDay: WeekDay, val item: TrackableItem) : Action()
    data class SavePremadeMeal(val premadeMeal: PremadeMeal, val weekDay: WeekDay) : Action()
    data class SaveMealSuggestion(val weekDay: WeekDay, val mealSuggestion: MealSuggestion) : Action()
}
