/*
 * Holds the recipe item's nullable note text, built by NoteUiModelMapper.
 */
package com.belvarex.food.details.recipe.presentation.model

data class NoteUiModel(val note: String?)
