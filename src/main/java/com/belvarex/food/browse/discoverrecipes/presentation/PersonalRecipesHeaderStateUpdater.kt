/*
 * Reads the current state and replaces the first upper album with a personal recipes entry built
 * from the given header. This happens only when album data is loaded and holds at least one upper
 * album. The edited list goes to the view model wrapped in a PersonalRecipesAlbumsStateUpdater,
 * which commits it. A mutable copy is edited, so the list inside the current state stays
 * unchanged.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.discoverrecipes.DiscoverViewType
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.model.PersonalRecipesHeaderModel

internal class PersonalRecipesHeaderStateUpdater(
    private val viewModel: DiscoverRecipesViewModel,
    private val personalRecipesHeaderModel: PersonalRecipesHeaderModel?
) : (State) -> Unit {
    override fun invoke(state: State) {
        val allAlbumFeaturedCopy = state.allAlbumFeatured()?.copy()
        // The first upper album slot holds the personal recipes header.
        val updatedAlbumsList = allAlbumFeaturedCopy?.upperAlbumFeatured?.takeIf { it.size > 0 }
            ?.let { albumList ->
                albumList.toMutableList().also { updated ->
                    updated[0] =
                        AllAlbumFeatured(
                            viewType = DiscoverViewType.PERSONAL_RECIPES.viewType,
                            personalRecipesHeaderModel = personalRecipesHeaderModel
                        )
                }
            }

        // Both checks keep the !! in PersonalRecipesAlbumsStateUpdater from throwing. An empty
        // album list gives null here, so no update is made.
        if (state.allAlbumFeatured() != null && updatedAlbumsList != null) {
            viewModel.setState(
                PersonalRecipesAlbumsStateUpdater(state, ArrayList(updatedAlbumsList))
            )
        }
    }
}
