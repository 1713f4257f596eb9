/*
 * Bundles a ranking response with a filter count and the selected include tags.
 */
package com.belvarex.food.whatsinyourfridge.model

data class RecipeResultUiModel(
    val recipeRankerResponse: RecipeRankerResponse,
    val filterCount : Int,
    val selectedIncludeTags: List<Tag>
)
