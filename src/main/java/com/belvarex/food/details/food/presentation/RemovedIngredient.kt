package com.belvarex.food.details.food.presentation

import com.belvarex.food.common.model.IngredientType

/**
 * Model class for removedIngredient in [State]
 */
data class RemovedIngredient(val ingredientType: IngredientType)
