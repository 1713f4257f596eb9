/*
 * Puts a new InstructionsUiModel, built from the given instructions, into the recipe load and
 * rewraps the whole load as Success.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.common.models.InstructionsUiModel

/**
 * Replaces the instructions inside the loaded data, if the data is loaded.
 */
internal class InstructionsReducer(
    private val instructions: List<Instruction>
) : (State) -> State {
    override fun invoke(state: State): State {
        val currentLoad = state.load()
        // load() gives a value only when load carries one; with no value, the same state object is
        // returned unchanged.
        return if (currentLoad != null) {
            state.copy(
                load = Success(
                    currentLoad.copy(
                        instructionsUiModel = InstructionsUiModel(instructions)
                    )
                )
            )
        } else {
            state
        }
    }
}
