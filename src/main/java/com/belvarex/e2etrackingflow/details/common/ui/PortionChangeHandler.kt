/*
 * Applies a portion choice from the servings picker. It scales the portion's protein and produce
 * by the serving count and computes points with calculatePoints. It then writes the serving label,
 * nutrition model, points coin and selected serving into the caller's state holders, logs the
 * change and closes the picker dialog.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import kotlin.Pair

internal class PortionChangeHandler(
    private val context: Context,
    private val analytics: Analytics,
    private val servingPortion: MutableState<String>,
    private val foodInfoListUiModel: MutableState<BDSGlp1FoodInfoListUiModel?>,
    private val pointsCoinValue: MutableIntState,
    private val selectedServing: MutableState<Pair<Float, Portion>>,
    private val showPortionPickerDialog: MutableState<Boolean>
) : (Float, Portion, String) -> Unit {

    override fun invoke(servings: Float, portion: Portion, text: String) {
        // With servings 1.5 and 4 protein per serving, protein becomes 6; a missing per-serving
        // value becomes 0.
        val calculateValue = ServingsScaler(servings)

        val protein = Protein(calculateValue(portion.proteinPerServing()))
        val produce = Produce(calculateValue(portion.glp1ServingsPerServing()))
        val points = Points(calculatePoints(portion.pointsPerServing, servings))

        servingPortion.value = portion.displayServingDesc(context, servings)
        // If the model is still null it stays null, while the other states are updated regardless.
        foodInfoListUiModel.value = foodInfoListUiModel.value?.copy(points, produce, protein)
        pointsCoinValue.intValue = points.rounded
        selectedServing.value = Pair(servings, portion)
        IngredientsAnalytics.trackOnPortionChanged(analytics)
        // Closing the dialog last means every state above is already written when it goes away.
        showPortionPickerDialog.value = false
    }
}
