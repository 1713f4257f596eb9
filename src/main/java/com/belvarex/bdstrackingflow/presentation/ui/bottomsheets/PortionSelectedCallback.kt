/*
 * Handles a servings picker selection by copying it into caller-owned holders and then informing
 * the food details view model. Local values are set first, then the track button state, then the
 * servings and display text actions.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import android.content.Context

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.food.presentation.Action
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.food.foods.model.Portion

import kotlin.jvm.internal.Ref

internal class PortionSelectedCallback(
    private val portionDesc: Ref.ObjectRef<String>,
    private val protein: Ref.FloatRef,
    private val produce: Ref.FloatRef,
    private val selectedServing: MutableFloatState,
    private val portionId: MutableState<String>,
    private val viewModel: FoodDetailsViewModel,
    private val context: Context,
) : Function3<Float, Portion, String, Unit> {
    override fun invoke(
        serving: Float,
        selectedServingPortion: Portion,
        description: String,
    ) {
        portionDesc.element = description
        // Protein scales linearly with the serving count: 2.5 per serving at 1.5 servings gives
        // 3.75.
        protein.element = selectedServingPortion.proteinPerServing().times(serving)
        produce.element = selectedServingPortion.glp1ServingsPerServing().times(serving)
        selectedServing.floatValue = serving
        // A portion without an id is stored as an empty string rather than null.
        portionId.value = selectedServingPortion.id.orEmpty()
        viewModel.updateTrackButtonEnabled(serving)
        viewModel.dispatch(Action.SelectServings(selectedServingPortion, serving))
        // Rebuilds the description text from the portion and serving count instead of reusing the
        // picker's description, and sends the calculatePoints result as a string.
        viewModel.dispatch(
            Action.UpdatePortionAndPointCoinText(
                selectedServingPortion.displayServingDesc(context, serving),
                calculatePoints(selectedServingPortion.pointsPerServing, serving).toString(),
            ),
        )
    }
}
