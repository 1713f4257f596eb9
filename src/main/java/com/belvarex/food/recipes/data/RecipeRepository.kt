/*
 * Contract for recipe data: a paged suspend lookup of member recipes, plus two streams that emit a
 * count and an optional thumbnail.
 */
package com.belvarex.food.recipes.data

import com.belvarex.food.recipes.data.models.RecipesHeader
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood

import kotlinx.coroutines.flow.Flow

interface RecipeRepository {
    suspend fun getMemberRecipes(
        offset: Int, forceNetwork: Boolean
    ): SearchResults<SearchFood>

    fun getSavedRecipesHeader(): Flow<RecipesHeader>

    fun getCreatedRecipesHeader(): Flow<RecipesHeader>
}
