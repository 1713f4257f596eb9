/*
 * Renames the recipe in the header: when load holds a value, that value is rewrapped as Success
 * with detailsHeaderUiModel.title replaced by displayName; with no value, the state comes back
 * unchanged.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class DisplayNameChangeReducer(private val displayName: String) : (State) -> State {

    override operator fun invoke(setState: State): State {
        val currentState = setState
        val load = currentState.load()
        return load?.let {
            currentState.copy(
                load =
                    Success(
                        it.copy(
                            detailsHeaderUiModel = it.detailsHeaderUiModel.copy(title = displayName),
                        ),
                    ),
            )
        } ?: currentState
    }
}
