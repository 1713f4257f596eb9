/*
 * Holds prep and cook times, serving size and nullable difficulty from DetailsUiModelMapper.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.recipes.model.Difficulty

data class DetailsUiModel(
    val preparationTime: Int,
    val cookTime: Int,
    val servesSize: Int,
    val difficultyLevel: Difficulty?
)
