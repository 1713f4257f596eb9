package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Models food item to be displayed with UI layer
 */
data class TrackFoodUiModel(
        val timeOfDay: TimeOfDay,
        val date: Date,
        val minTrackingDate: Date,
        val isTracked: Boolean,
        val isDeletable: Boolean,
        val isActive: Boolean,
        val isSafeToDelete: Boolean,
        override val ingredientType: IngredientType?
) : HasIngredientType
