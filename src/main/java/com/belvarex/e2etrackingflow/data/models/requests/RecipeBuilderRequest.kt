/*
 * Holds one recipe's name, flags, times, serving size, ingredients and steps as a Moshi-serialised
 * request. Only description, note, difficultyLevel and AIImportedRecipeInfo default to null.
 * instructions may be null but must be passed.
 */
package com.belvarex.e2etrackingflow.data.models.requests

import com.squareup.moshi.JsonClass
import com.belvarex.e2etrackingflow.data.models.BuilderItems
import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.food.common.model.AIImportedRecipeInfo

/**
 * generateAdapter makes Moshi use RecipeBuilderRequestJsonAdapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class RecipeBuilderRequest(
    val name: String,
    val description: String? = null,
    val note: String? = null,
    val isAuthor: Boolean,
    val isBlended: Boolean,
    val preparationTime: Int,
    val cookTime: Int,
    val totalTime: Int,
    val servingSize: Int,
    val ingredients: List<BuilderItems>,
    val instructions: List<Instruction>?,
    val difficultyLevel: Difficulty? = null,
    val AIImportedRecipeInfo: AIImportedRecipeInfo? = null,
) : Request
