package com.belvarex.myday.refresh.presentation

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.Action
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State

internal class ReloadEditedRecipeReducer(private val action: Action) : Reducer {
    override fun invoke(state: State): State {
        // Only Action.ReloadEditedRecipe is accepted; the sheet flag is forced on regardless of
        // prior state.
        return state.copy(
            showMealLogBottomSheet = true,
            editedRecipe = (action as Action.ReloadEditedRecipe).recipe
        )
    }
}
