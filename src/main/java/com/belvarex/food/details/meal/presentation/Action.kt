/*
 * Sealed set of requests for the meal details screen, so a when over Action can cover every case
 * without an else branch. Data classes carry their inputs and compare by value, while the objects
 * carry none and each is a single instance.
 */
package com.belvarex.food.details.meal.presentation

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.meals.model.MealItem

sealed class Action {
    /**
     * Works like a data class keyed on timeOfDay. The public constructor sets timeOfDay before it
     * returns, so equals, hashCode and toString always read an initialised value.
     */
    class SelectMealTimeTod protected constructor() : Action() {
        lateinit var timeOfDay: TimeOfDay
            private set

        constructor(timeOfDay: TimeOfDay) : this() {
            this.timeOfDay = timeOfDay
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectMealTimeTod) return false

            if (timeOfDay != other.timeOfDay) return false

            return true
        }

        override fun hashCode(): Int {
            return timeOfDay.hashCode()
        }

        override fun toString(): String {
            return "SelectMealTimeTod(timeOfDay=$timeOfDay)"
        }
    }

    data class Load(val arguments: Arguments) : Action()

    data class LoadAndTrack(val arguments: Arguments) : Action()

    data class RemoveMealItem(val mealItem: MealItem) : Action()

    data class AddIngredient(val prepNote: String) : Action()

    data class SelectDate(val year: Int, val month: Int, val day: Int) : Action()

    /**
     * Takes a raw button id rather than the TimeOfDay value that SelectMealTimeTod carries.
     */
    data class SelectMealTime(val timeOfDayButtonId: Int) : Action()

    object Edit : Action()
    object Delete : Action()
    object DeleteMemberMeal : Action()
    object Update : Action()
    object ToggleFavorite : Action()
    object Track : Action()
    object AddToPlan : Action()

    object ResetAction : Action()
}
