/*
 * Turns a Recipes collection into a RecipeCardWrapperUiModel, replacing missing text with empty
 * strings and mapping each recipe through RecipeCardModelMapper.
 */
package com.belvarex.food.browse.common.presentation.recipecard

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes

object RecipeCardWrapperMapper {
    fun mapRecipesToCardWrapper(
        recipes: Recipes
    ) = RecipeCardWrapperUiModel(
        id = recipes._id.orEmpty(),
        title = recipes.title.orEmpty(),
        recipes = recipes.recipes?.distinctBy { it._id }?.map {
            // Recipes repeating an _id are dropped before mapping, keeping the first. All null ids
            // count as one key, and a null list yields an empty list.
            RecipeCardModelMapper.mapSearchFoodToUiModel(it)
        }.orEmpty(),
        image = recipes.image.orEmpty(),
        internalFilter = recipes.filter.orEmpty(),
        subTitle = recipes.description.orEmpty(),
    )
}
