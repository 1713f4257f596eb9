/*
 * Mavericks state holding a single ViewState, which starts as Idle.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import com.airbnb.mvrx.MavericksState

data class State(
    val viewState: ViewState = ViewState.Idle,
) : MavericksState {
    companion object {
        val default = State()
    }
}
