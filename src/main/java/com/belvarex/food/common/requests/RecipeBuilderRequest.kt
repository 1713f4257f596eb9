/*
 * Holds the fields sent to build a recipe: name, timing, servings, ingredients, optional
 * instructions, difficulty and import info. It is tagged as a Request.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.BuilderItems
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.recipes.model.Instruction

/**
 * The defaulted parameters match the mask bits in RecipeBuilderRequestJsonAdapter, so reordering
 * them or adding defaults must be mirrored there.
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
    val aiImportedRecipeInfo: AIImportedRecipeInfo? = null,
) : Request
