package com.belvarex.food.details.recipe.presentation

/**
 * Model class for shareError in [State]: the failure of sharing the recipe.
 */
data class ShareError(val throwable: Throwable)
