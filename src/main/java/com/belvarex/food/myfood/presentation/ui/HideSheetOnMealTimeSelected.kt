/*
 * Builds a callback for a chosen meal time that drops its food item, date and time of day
 * arguments and just hides the sheet.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal fun onMealTimeSelected(foodContent: FoodContent): (FoodItemUiModel, Date, TimeOfDay) -> Unit =
    { _, _, _ ->
        foodContent.hideSheet()
    }
