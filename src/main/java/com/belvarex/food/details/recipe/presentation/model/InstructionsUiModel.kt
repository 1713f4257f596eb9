/*
 * Holds the list of Instruction values taken from a recipe item.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.recipes.model.Instruction

data class InstructionsUiModel(val instructions: List<Instruction>)
