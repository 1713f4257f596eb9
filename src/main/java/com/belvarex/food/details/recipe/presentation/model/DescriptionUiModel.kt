/*
 * Holds one nullable description string, as produced by DescriptionUiModelMapper.
 */
package com.belvarex.food.details.recipe.presentation.model

data class DescriptionUiModel(val description: String?)
