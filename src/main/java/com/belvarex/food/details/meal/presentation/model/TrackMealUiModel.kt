/*
 * Carries what a meal's tracking controls show: a time-of-day button id, the current and earliest
 * tracking dates, tracked and deletable flags, and an optional ingredient type.
 */
package com.belvarex.food.details.meal.presentation.model

import androidx.annotation.IdRes
import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.IngredientType
import java.util.Date

data class TrackMealUiModel(
    @IdRes val timeOfDayButtonId: Int,
    val date: Date,
    val minTrackingDate: Date,
    val isTracked: Boolean,
    val isDeletable: Boolean,
    override val ingredientType: IngredientType?
) : HasIngredientType
