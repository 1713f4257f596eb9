package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.recipes.model.Recipe

/**
 * Sharing state: whether sharing is visible, plus the recipe to share.
 */
data class ShareUiModel(val visible: Boolean, val recipe: Recipe)
