/*
 * Reducer that puts the given notes text into the loaded data's note model and leaves the other
 * fields as they are.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class RecipeNotesUpdate(
    private val notes: String
) : Function1<State, State> {
  /**
   * With no loaded value, the state is returned as is.
   */
  override fun invoke(state: State): State = state.load()
      ?.let { currentLoadState ->
        state.copy(
            load = Success(
                currentLoadState.copy(
                    noteUiModel = currentLoadState.noteUiModel.copy(note = notes)
                )
            )
        )
      } ?: state
}
