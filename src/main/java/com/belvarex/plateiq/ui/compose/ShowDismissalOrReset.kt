/*
 * Chooses between asking to confirm dismissal and resetting capture, based on whether any food
 * items are present.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.State
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class ShowDismissalOrReset(
    private val setIsShowingDismissalConfirmation: (Boolean) -> Unit,
    private val resetCaptureState: () -> Unit,
    private val foodAndMealItems: State<List<FoodItemUiModel>?>,
) : () -> Unit {
    override fun invoke() {
        // Null and empty lists both reset. For example, one item shows the confirmation and skips
        // the reset.
        if (!foodAndMealItems.value.isNullOrEmpty()) {
            setIsShowingDismissalConfirmation(true)
        } else {
            resetCaptureState()
        }
    }
}
