package com.belvarex.e2etrackingflow.details.common.ui.pickers

import android.content.Context
import com.belvarex.food.details.food.presentation.model.ServingsUiModel

/**
 * The three columns of the servings picker: the whole amount, its fraction and the unit (the
 * food's portions by their display names), with the entries that start selected.
 */
data class FoodPortionPickerUiModel(
    val fractions: List<String>,
    val servings: List<String>,
    val selectedValue: Float,
    val selectedFraction: String,
    val selectedUnit: String
) {
    companion object {
        private const val MAX_NUMBER = 999f

        fun getPickerUiModel(
            toNumbersMaxRange: Boolean,
            servingsUiModel: ServingsUiModel,
            servings: String,
            selectedUnit: String,
            context: Context
        ): FoodPortionPickerUiModel {
            val amount = servings.toFloatOrNull() ?: 0f
            val whole = if (toNumbersMaxRange) amount.toInt().toFloat().coerceIn(0f, MAX_NUMBER) else amount.toInt().toFloat()
            val units = servingsUiModel.portions.map { it.displayName(context) }
            return FoodPortionPickerUiModel(
                fractions = FoodFractionEnum.entries.map { it.fraction },
                servings = if (selectedUnit in units) units else units + selectedUnit,
                selectedValue = whole,
                selectedFraction = FoodFractionEnum.fromFloatValue(amount - amount.toInt()).fraction,
                selectedUnit = selectedUnit
            )
        }
    }
}
