/*
 * Counts and optional URLs for created and saved recipes, read and written through Moshi.
 */
package com.belvarex.food.browse.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalRecipesHeaderModel(
        val createdRecipesNumber: Int,
        val createdRecipeUrl: String?,
        val savedRecipesNumber: Int,
        val savedRecipeUrl: String?)
