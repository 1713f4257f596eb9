/*
 * Fits the hide-sheet step to the (FoodItemUiModel, Date, TimeOfDay) callback shape, so the sheet
 * can be closed when a food item is picked.
 */
package com.belvarex.search.saved

import androidx.compose.material3.SheetState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class HideSheetOnFoodItemPickSecond(
    private val foodContent: FoodContent,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
) : (FoodItemUiModel, Date, TimeOfDay) -> Unit {
    /**
     * The picked item, date and time of day are never read here.
     */
    override fun invoke(p1: FoodItemUiModel, p2: Date, p3: TimeOfDay) {
        foodContent.hideBottomSheet(coroutineScope, sheetState)
    }
}
