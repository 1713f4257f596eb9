/*
 * Models the screen's mutually exclusive states: Idle is a singleton starting state, and every
 * other variant is a data class carrying its own payload, most of them alongside a plan count,
 * while AddToYourPlan wraps a list of ScreenItem entries.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.data.model.WeekDay

sealed class ViewState {
    object Idle: ViewState()

    data class LoadPreamdeMealDetail(
        val premadeMeal: PremadeMeal,
        val planCount: Int
    ) : ViewState()

    data class Load(
        val premadeMeals: List<PremadeMeal>,
        val planCount: Int
    ) : ViewState()

    data class AddToYourPlan(
        val screenItems: List<ScreenItem>
    ) : ViewState()

    data class MealSuggestionsSaved(
        val suggestionsSaved: List<String>,
        val planCount: Int
    ) : ViewState()

    data class PlanSaved(
        val planCount: Int
    ) : ViewState()

    data class SavedPremadeMeal(
        val planCount: Int,
        val onDaySaved: Int
    ) : ViewState()

    /**
     * premadeMeal is nullable, so the days can be carried without any meal attached.
     */
    data class LoadDays(
        val planDays: List<WeekDay>,
        val premadeMeal: PremadeMeal?
    ) : ViewState()
}
