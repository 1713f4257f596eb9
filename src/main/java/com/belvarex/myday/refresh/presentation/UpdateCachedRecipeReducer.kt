package com.belvarex.myday.refresh.presentation

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.Action
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

internal class UpdateCachedRecipeReducer(private val action: Action) : Reducer {
    override fun invoke(state: State): State {
        // Casts to Action.UpdateCachedRecipe; unlike ReloadEditedRecipeReducer, the sheet flag
        // is left untouched.
        return state.copy(
            editedRecipe = (action as Action.UpdateCachedRecipe).recipe
        )
    }
}
