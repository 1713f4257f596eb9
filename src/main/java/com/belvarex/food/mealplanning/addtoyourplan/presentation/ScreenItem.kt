/*
 * Each variant pairs a Sort with either a payload (a plan count or a list of suggestions, premade
 * meals or saved meals) or nothing, as with the error marker; as data classes, items compare equal
 * only when payload and sort both match.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal

/**
 * Some of ScreenItems are data holders for some part of Screen UI. Some of them can be simply markers.
 */
sealed interface ScreenItem {
    val sort: Sort

    /**
     * Each constant's value equals its ordinal, from S0 as 0 through S3 as 3.
     */
    enum class Sort(val value: Int) {
        S0(0),
        S1(1),
        S2(2),
        S3(3)
    }

    data class LoadPlanItemsCount(val planCount: Int, override val sort: Sort) : ScreenItem

    data class LoadMealSuggestions(
        val mealSuggestions: List<MealSuggestion>,
        override val sort: Sort
    ) : ScreenItem

    data class LoadPremadeMeals(
        val premadeMeals: List<PremadeMeal>,
        override val sort: Sort
    ) : ScreenItem

    data class LoadSavedMeals(
        val savedMeals: List<MealSavedModel>,
        override val sort: Sort
    ) : ScreenItem

    data class LoadAddToPlanError(override val sort: Sort) : ScreenItem
}
