/*
 * Holds a food entry's title and image URL as plain strings.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model

data class ProgramFoodUiModel(val title: String, val imageUrl: String)
