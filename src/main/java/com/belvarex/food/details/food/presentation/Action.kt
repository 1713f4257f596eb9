/*
 * Lists the inputs handled by the food details presentation layer. The sealed hierarchy lets a
 * handler cover every case exhaustively.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion

sealed class Action {
    data class Load(val arguments: Arguments) : Action()
    data class LoadAndTrack(val arguments: Arguments) : Action()
    object Track : Action()
    object Edit : Action()
    object Update : Action()
    object AddToPlan : Action()
    object Delete : Action()
    object DeleteMemberFood : Action()
    data class SelectMealTime(val timeOfDay: TimeOfDay) : Action()
    /**
     * Carries the portion and the servings together, so one selection updates both.
     */
    data class SelectServings(
        val portion: Portion,
        val servings: Float
    ) : Action()

    /**
     * Month and day are plain integers; their range and base are set by whoever builds the action.
     */
    data class SelectDate(
        val year: Int,
        val month: Int,
        val day: Int
    ) : Action()

    /**
     * Carries the preparation note for the ingredient being added.
     */
    data class AddIngredient(val prepNote: String) : Action()
    object RemoveIngredient : Action()
    object ToggleFavorite : Action()
    object ResetAction : Action()
}
