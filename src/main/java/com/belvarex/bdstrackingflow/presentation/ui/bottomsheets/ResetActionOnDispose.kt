/*
 * Effect cleanup that dispatches ResetAction to the food details view model when Compose disposes
 * the effect, for example when it leaves composition.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.runtime.DisposableEffectResult

import com.belvarex.e2etrackingflow.details.food.presentation.Action
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel

class ResetActionOnDispose(
    private val viewModel: FoodDetailsViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.dispatch(Action.ResetAction)
    }
}
