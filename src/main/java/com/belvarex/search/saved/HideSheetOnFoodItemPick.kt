/*
 * Lets the food-item pick callback, which receives an item, a date and a time of day, close the
 * food bottom sheet.
 */
package com.belvarex.search.saved

import androidx.compose.material3.SheetState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class HideSheetOnFoodItemPick(
    private val foodContent: FoodContent,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
) : (FoodItemUiModel, Date, TimeOfDay) -> Unit {
    /**
     * All three arguments are ignored, and only the stored scope and sheet state reach the hide
     * call.
     */
    override fun invoke(p1: FoodItemUiModel, p2: Date, p3: TimeOfDay) {
        foodContent.hideBottomSheet(coroutineScope, sheetState)
    }
}
