/*
 * A sealed hierarchy of the requests the screen's presentation layer can receive, so a when over
 * Action can cover every case without an else branch.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel

/**
 * All actions of the discover recipes screen.
 */
internal sealed class Action {
    /**
     * A singleton object, since this request carries no data.
     */
    object TrackPersonalRecipesHeaderUpdates : Action()
    data class LoadAllAlbumFeatured(val isGlp1: Boolean) : Action()
    data class LoadMoreAlbumFeatured(val isGlp1: Boolean) : Action()
    data class ToggleRecommendedFavorite(val recipe: RecipeCardUiModel) : Action()
    data class ToggleFeaturedFavorite(val recipe: RecipeCardUiModel) : Action()
}
