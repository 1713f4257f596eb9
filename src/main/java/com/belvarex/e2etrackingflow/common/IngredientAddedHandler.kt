package com.belvarex.e2etrackingflow.common

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.foods.model.Portion

// Añade el ingrediente escaneado (estado IngredientDetails), registra el evento
// de analítica y oculta el bottom sheet. Las notas no se usan.

internal class IngredientAddedHandler(
    private val onAddIngredient: Function3<FoodItemUiModel, Float, Portion, Unit>?,
    private val state: BottomSheetContentState,
    private val analytics: Analytics,
    private val foodContent: FoodContent,
) : Function3<Float, Portion, String, Unit> {

    override fun invoke(
        quantity: Float,
        portion: Portion,
        notes: String
    ) {
        // The state must be IngredientDetails, or this cast throws ClassCastException. If
        // onAddIngredient is null nothing is added, but the event is still tracked and the sheet
        // is still hidden.
        onAddIngredient?.invoke(
            (state as BottomSheetContentState.IngredientDetails).scannedFood,
            quantity,
            portion
        )
        IngredientsAnalytics.trackIngredientAdded(analytics)
        foodContent.hideSheet()
    }
}
