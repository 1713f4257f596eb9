/*
 * Loads a list of recipe foods through the use case into State.data, and toggles each item's
 * favorite flag through the favorite repository. handleAction sends each action to either the load
 * path or the toggle path. A toggle sets the flag on the matching list item before its request
 * runs and reverts it if the request fails. isFavLoading drops further toggles until the current
 * request finishes.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain.RecipeRecommendationsUseCase
import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.search.model.SearchFood

class RecipeRecommendationsViewModel(private val useCase: RecipeRecommendationsUseCase,
                                     private val foodFavoriteRepository: FoodFavoriteRepository) : BaseViewModel<Action, State>(State()) {

    /**
     * Set in handleToggleFavorite and cleared only when a request ends in Fail or Success, so any
     * toggle made while a request is pending is ignored.
     */
    private var isFavLoading: Boolean = false

    companion object : MavericksViewModelFactory<RecipeRecommendationsViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): RecipeRecommendationsViewModel {
            val foodComponent = FoodSingleton.getComponent(viewModelContext.activity)
            val recipeRecommendationsComponent = foodComponent.plusRecipeRecommendationsComponent()
            return RecipeRecommendationsViewModel(recipeRecommendationsComponent.recipeRecommendationsUseCase(),
                FoodSingleton.getComponent(viewModelContext.activity).foodFavoritesRepository())
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoaded()
            is Action.ToggleFavorite -> handleToggleFavorite(action.item)
        }
    }

    private fun handleToggleFavorite(item: SearchFood) {
        if (isFavLoading) return
        isFavLoading = true
        if (item.isFavorite) {
            removeFromFavorite(item)
        } else {
            addToFavorite(item)
        }
    }

    // The favorite flag is updated right away and reverted if the request fails.
    private fun addToFavorite(item: SearchFood) {
        updateRecipeIsFavState(item, true)
        suspend {
            val favoriteFoodRequest = FavoriteFoodRequest(item._id ?: "",
                versionId = item.versionId ?: "",
                sourceType = item.sourceType!!,
                quantity = item.quantity ?: 1.0F)
            foodFavoriteRepository.addToFavorite(favoriteFoodRequest)
        }.execute {
            // execute also reports Loading, which leaves the guard set, so only a finished request
            // clears it.
            if (it is Fail || it is Success) isFavLoading = false
            if (it is Fail) updateRecipeIsFavState(item, false)
            if (it is Success) {
                foodFavoriteRepository.favAdded()
                // Keeps the entry id on the item so a later removal can send it; it becomes null
                // if the response has no success.
                item.favoriteEntryId = it.invoke().success?.entryId
            }
            copy()
        }
    }

    private fun removeFromFavorite(item: SearchFood) {
        updateRecipeIsFavState(item, false)
        suspend {
            foodFavoriteRepository.removeFromFavorite(item._id ?: "", item.sourceType.toString(), item.favoriteEntryId
                ?: "")
        }.execute {
            if (it is Fail || it is Success) isFavLoading = false
            if (it is Fail) updateRecipeIsFavState(item, true)
            if (it is Success) foodFavoriteRepository.favRemoved()
            copy()
        }
    }

    private fun updateRecipeIsFavState(item: SearchFood, isFav: Boolean) {
        // Marks data as Loading while keeping the current list. The second setState then changes
        // the first item whose _id matches, in place, and wraps the same list in Success. With no
        // data yet, an empty list becomes Success.
        setState { copy(data = Loading(data())) }
        setState {
            val list = data() ?: ArrayList()
            list.firstOrNull { it._id == item._id }?.isFavorite = isFav
            copy(data = Success(list))
        }
    }

    private fun handleLoaded() {
        suspend {
            useCase.getLatestWeeklyRecipesModel()
        }.execute {
            // The whole Async result, including Loading and Fail, replaces data.
            copy(data = it)
        }
    }
}
