/*
 * Groups four tag lists for an ingredient search, each defaulting to empty so callers may pass any
 * subset.
 */
package com.belvarex.food.whatsinyourfridge.model

data class SearchIngredientsModel(
        val recommendedTags: List<Tag> = emptyList(),
        val initialIngredientTags: List<Tag> = emptyList(),
        val selectedTags: List<Tag> = emptyList(),
        val excludedTags: List<Tag> = emptyList()
)
