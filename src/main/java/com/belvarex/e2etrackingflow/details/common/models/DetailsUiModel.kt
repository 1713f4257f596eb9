/*
 * Holds a recipe's preparation and cook times, serving count, optional difficulty and AI-import
 * info; difficultyLevel is private to the class.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.food.common.model.AIImportedRecipeInfo

data class DetailsUiModel(
    val preparationTime: Int,
    val cookTime: Int,
    val servesSize: Int,
    private val difficultyLevel: Difficulty?,
    val aiImportedRecipeInfo: AIImportedRecipeInfo? = null
)
