/*
 * Carries a food's tracking state for display: the meal time, the dates, and flags for tracked,
 * deletable, active and safe to delete, plus the ingredient type required by HasIngredientType.
 */
package com.belvarex.food.details.food.presentation.model

import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion
import java.util.Date

data class TrackFoodUiModel(
    private val portion: Portion,
    val timeOfDay: TimeOfDay,
    val date: Date,
    val minTrackingDate: Date,
    val isTracked: Boolean,
    val isDeletable: Boolean,
    val isActive: Boolean,
    val isSafeToDelete: Boolean,
    override val ingredientType: IngredientType?
) : HasIngredientType
