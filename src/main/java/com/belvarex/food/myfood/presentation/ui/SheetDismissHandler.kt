/*
 * Hides the food content's sheet whenever it is called. The item, date and time of day passed in
 * are ignored, so every call has the same effect.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date
import kotlin.jvm.functions.Function3

internal class SheetDismissHandler(
    private val foodContent: FoodContent
) : Function3<FoodItemUiModel, Date, TimeOfDay, Unit> {
    override fun invoke(item: FoodItemUiModel, date: Date, timeOfDay: TimeOfDay) {
        foodContent.hideSheet()
    }
}
