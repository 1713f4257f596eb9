/*
 * Applies a serving choice: it writes the given servings model and bdsGlp1FoodInfoListUiModel into
 * a copy of crtLoad and publishes that copy as a Success load.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel

internal class SelectServingReducer(
    private val crtLoad: DataLoad,
    private val servingsUiModel: ServingsUiModel,
    private val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel,
) : (State) -> State {

    override operator fun invoke(setState: State): State {
        val currentState = setState
        val resultState =
            crtLoad.copy(
                servingsUiModel = servingsUiModel,
                bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModel,
            )
        // crtLoad is the copy handed in at construction, so any change to the state's load made
        // since then is overwritten here.
        return currentState.copy(load = Success(resultState))
    }
}
