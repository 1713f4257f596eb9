/*
 * Builds a callback taking a food item, date and time of day; all three are discarded and the
 * sheet is hidden.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal fun onFoodItemDateTimeSelected(foodContent: FoodContent): (FoodItemUiModel, Date, TimeOfDay) -> Unit =
    { _, _, _ ->
        foodContent.hideSheet()
    }
