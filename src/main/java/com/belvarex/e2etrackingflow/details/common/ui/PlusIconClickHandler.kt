package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * Handles a tap on a food item's plus icon. It forwards the item, records it as the selected item
 * and raises the toast flag, then logs the click. SnackbarToastContent reads a selected item and
 * toast flag of these same types to offer an undo.
 */
internal class PlusIconClickHandler(
    private val onPlusIconClicked: (FoodItemUiModel) -> Unit,
    private val analytics: Analytics,
    private val selectedFoodItem: MutableState<FoodItemUiModel?>,
    private val shouldShowToast: MutableState<Boolean>,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(it: FoodItemUiModel) {
        onPlusIconClicked(it)
        // This is stored after the forward so the undo action can find this item. A later tap
        // replaces it.
        selectedFoodItem.value = it
        shouldShowToast.value = true
        IngredientsAnalytics.trackOnPlusIconClicked(analytics)
    }
}
