/*
 * Clears the weight graph's tooltip model and leaves every other state field unchanged.
 */
package com.belvarex.weight.weightjourney.presentation

internal object ClearSelectedDotState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            weightGraphBDS = state.weightGraphBDS.copy(toolTipModel = null))
    }
}
