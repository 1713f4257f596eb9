/*
 * Asks to confirm dismissal when food items exist and otherwise resets capture state.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.State
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class ShowDismissalOrResetInSheet(
    private val setIsShowingDismissalConfirmation: (Boolean) -> Unit,
    private val resetCaptureState: () -> Unit,
    private val foodAndMealItems: State<List<FoodItemUiModel>?>,
) : () -> Unit {
    override fun invoke() {
        // The list is read when the callback runs, so items added after construction still lead to
        // confirmation. Null counts as empty.
        if (!foodAndMealItems.value.isNullOrEmpty()) {
            setIsShowingDismissalConfirmation(true)
        } else {
            resetCaptureState()
        }
    }
}
