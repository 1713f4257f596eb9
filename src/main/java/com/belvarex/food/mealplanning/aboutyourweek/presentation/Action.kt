/*
 * Defines the closed set of view model actions, whose only subtype is Load.
 */
package com.belvarex.food.mealplanning.aboutyourweek.presentation

sealed class Action {
    object Load : Action()
}
