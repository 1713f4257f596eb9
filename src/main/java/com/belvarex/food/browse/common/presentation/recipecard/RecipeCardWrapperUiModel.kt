/*
 * Carries a titled group of recipe cards with filter, subtitle and image text.
 */
package com.belvarex.food.browse.common.presentation.recipecard

data class RecipeCardWrapperUiModel(
    val id: String,
    val title: String,
    val internalFilter: String,
    val subTitle: String,
    val image: String,
    val recipes: List<RecipeCardUiModel>
)
