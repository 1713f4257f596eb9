/*
 * Closed set of three ways to leave the meal builder, so a `when` over them can be exhaustive.
 */
package com.belvarex.food.builder.meal.presentation

sealed class ExitState {
    data object Exit : ExitState()
    data object Cancel : ExitState()
    data object ShowLeaveConfirmation : ExitState()
}
