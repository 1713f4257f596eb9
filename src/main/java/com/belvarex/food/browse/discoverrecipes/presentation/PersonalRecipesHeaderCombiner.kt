/*
 * Merges the favorites header and the recently viewed header into one personal recipes header
 * model, with a count and a thumbnail from each.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import com.belvarex.food.recipes.data.models.RecipesHeader

internal object PersonalRecipesHeaderCombiner {
    suspend operator fun invoke(
        favoriteRecipeHeader: RecipesHeader,
        recentlyViewedRecipesHeader: RecipesHeader
    ): PersonalRecipesHeaderModel {
        // Arguments are positional: the recently viewed count and thumbnail come before the
        // favorite count and thumbnail.
        return PersonalRecipesHeaderModel(
            recentlyViewedRecipesHeader.count,
            recentlyViewedRecipesHeader.recipeThumbnail,
            favoriteRecipeHeader.count,
            favoriteRecipeHeader.recipeThumbnail,
        )
    }
}
