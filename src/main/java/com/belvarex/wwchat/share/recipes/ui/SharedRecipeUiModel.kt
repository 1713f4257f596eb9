/*
 * Holds the display fields for a shared recipe card; points may be absent.
 */
package com.belvarex.wwchat.share.recipes.ui

data class SharedRecipeUiModel(
    private val recipeId: String,
    val recipeImageUrl: String,
    val title: String,
    val prepTimeMins: Int,
    val points: Int?,
)
