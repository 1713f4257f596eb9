/*
 * Reducer that writes a new description into the loaded data's description model and keeps every
 * other field.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class RecipeDescriptionUpdate(
    private val description: String
) : Function1<State, State> {
  /**
   * When load holds no value, load() returns null and the state comes back unchanged.
   */
  override fun invoke(state: State): State = state.load()
      ?.let { currentLoadState ->
        state.copy(
            load = Success(
                currentLoadState.copy(
                    descriptionUiModel = currentLoadState.descriptionUiModel.copy(description = description)
                )
            )
        )
      } ?: state
}
