package com.belvarex.wwchat.share.recipes

import kotlin.text.Regex

object NativeRecipeDetector {

    /**
     * Matches shared recipe links. Group 1 is the recipe type (WWRECIPE or MEMBERRECIPE),
     * group 2 the recipe id; a trailing query string is optional.
     */
    private val sharedRecipeRegex by lazy {
        // The optional subdomain allows one extra label after cmx; the query group stops at any
        // character outside its class, so a fragment or punctuation is left out of the match.
        Regex("https?://cmx(?:\\.[a-zA-Z0-9]+)?\\.shared-recipes\\.example/details/(WWRECIPE|MEMBERRECIPE):([a-zA-Z0-9]+)(\\?[a-zA-Z0-9&=_\\-.]*)?")
    }

    data class RecipeData(
        val url: String,
        private val recipeType: String,
        val recipeId: String
    )

    /**
     * Returns matches in message order; an empty list when nothing matches, and a link repeated in
     * the text yields one entry per occurrence.
     */
    fun extractWWRecipeData(message: String): List<RecipeData> {
        val matches = sharedRecipeRegex.findAll(message)
        val recipeData = mutableListOf<RecipeData>()
        matches.forEach { match ->
            val url = match.value
            val recipeType = match.groupValues[1]
            val recipeId = match.groupValues[2]
            recipeData.add(RecipeData(url, recipeType, recipeId))
        }
        return recipeData
    }
}
