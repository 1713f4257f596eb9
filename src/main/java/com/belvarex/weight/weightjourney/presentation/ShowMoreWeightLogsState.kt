/*
 * Shows ten more weight logs, capped at the list size, so 35 shown of 40 becomes 40.
 */
package com.belvarex.weight.weightjourney.presentation

import kotlin.math.min

internal object ShowMoreWeightLogsState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(numberToDisplay = min(state.numberToDisplay + 10, state.bdsWeightLogList.size))

    }
}
