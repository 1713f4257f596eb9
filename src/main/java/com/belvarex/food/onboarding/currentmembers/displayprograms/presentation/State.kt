/*
 * States the view model posts: Idle only seeds the reducer and is filtered out, Loaded holds the
 * mapped program header, and LoadedFoods holds the food rows.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramFoodUiModel
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModel
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {

    object Idle : State()
    data class Loaded(val programUiModel: ProgramUiModel) : State()
    data class LoadedFoods(val foods: List<ProgramFoodUiModel>) : State()

}
