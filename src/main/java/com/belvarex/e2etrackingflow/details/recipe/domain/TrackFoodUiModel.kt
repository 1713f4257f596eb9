/*
 * Track-food display state. It implements HasIngredientType, so ingredientType can be read through
 * that interface. isDeletable is kept apart from isTracked because it also covers member recipes.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

data class TrackFoodUiModel(
    val timeOfDay: TimeOfDay,
    val date: Date,
    val minTrackingDate: Date,
    val isTracked: Boolean,
    val isDeletable: Boolean,
    val isActive: Boolean,
    val isSafeToDelete: Boolean,
    override val ingredientType: IngredientType?,
) : HasIngredientType
