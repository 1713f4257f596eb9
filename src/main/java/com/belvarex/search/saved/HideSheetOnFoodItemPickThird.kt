/*
 * Closes the food bottom sheet in response to a food-item pick by adapting the hide call to a
 * three-argument callback signature.
 */
package com.belvarex.search.saved

import androidx.compose.material3.SheetState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class HideSheetOnFoodItemPickThird(
    private val foodContent: FoodContent,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
) : (FoodItemUiModel, Date, TimeOfDay) -> Unit {
    override fun invoke(p1: FoodItemUiModel, p2: Date, p3: TimeOfDay) {
        // Uses only the values fixed at construction, so every call hides the same sheet in the
        // same scope.
        foodContent.hideBottomSheet(coroutineScope, sheetState)
    }
}
