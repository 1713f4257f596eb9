/*
 * Sealed set of inputs the food details presentation layer reacts to, so a when over Action can be
 * exhaustive. Actions without payload are singleton objects, while those carrying data are data
 * classes whose equal payloads compare equal.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.model.Portion

sealed class Action {

    data class Load(val arguments: Arguments) : Action()
    object Edit : Action()
    data class SelectServings(val portion: Portion, val servings: Float) : Action()
    object ToggleFavorite : Action()
    /**
     * The date comes as three separate integers instead of a formatted string.
     */
    data class SelectDate(val year: Int, val month: Int, val day: Int) : Action()
    object AddToPlan : Action()
    data class SelectMealTime(val timeOfDay: TimeOfDay) : Action()
    object Track : Action()
    object Update : Action()
    object ResetAction : Action()
    /**
     * With no argument, servings defaults to 0f.
     */
    data class UpdateTrackButtonEnabled(val servings: Float = 0f) : Action()
    object Delete : Action()
    object RemoveIngredient : Action()
    object DeleteMemberFood : Action()
    /**
     * Carries a date string together with the tracked items to re-track on it.
     */
    data class TrackYesterdayFoods(val date: String, val items: List<TrackedItem>) : Action()
    data class RemoveTrackedItem(val foodItem: FoodItemUiModel) : Action()
    data class UpdatePortionAndPointCoinText(val portionText: String, val pointsCoinText: String) : Action()
}
