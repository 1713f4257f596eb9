/*
 * Holds the immutable state of a meal details screen as Mavericks Async request fields, one per
 * operation (loading the meal, favorites, deleting, tracking, adding to a plan, ingredient
 * search), plus plain UI fields. From those fields it derives loading and error flags. It also
 * uses the search query to choose which ingredient list and title to show.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import android.content.Intent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad

/**
 * Every request field starts as Uninitialized, and the state changes only by building a new copy,
 * so each derived value below is recomputed from that copy's fields.
 */
data class State constructor(
    val load: Async<DataLoad> = Uninitialized,
    val ingredientLoad: Async<IngredientDataLoad> = Uninitialized,
    val togglingFavorite: Async<TogglingFavorite> = Uninitialized,
    val toggledFavorite: Async<ToggledFavorite> = Uninitialized,
    val toggleFavoriteError: Async<ToggleFavoriteError> = Uninitialized,
    val deletedMealItem: Async<Any> = Uninitialized,
    val edit: Async<Any> = Uninitialized,
    val selectedMealTime: Async<Any> = Uninitialized,
    val selectedMealTimeNew: Async<SelectedMealTimeNew> = Uninitialized,
    val selectedDate: Async<SelectedDate> = Uninitialized,
    val doneIngredientAction: Async<DoneIngredientAction> = Uninitialized,
    val tracked: Async<Tracked> = Uninitialized,
    val deleteMealItemError: Async<Any> = Uninitialized,
    val deleted: Async<Any> = Uninitialized,
    val deletedMemberMeal: Async<Unit> = Uninitialized,
    val addingToPlan: Async<Any> = Uninitialized,
    val addedToPlan: Async<Any> = Uninitialized,
    val tracking: Async<Any> = Uninitialized,
    val selectedMealItem: FoodItemUiModel? = null,
    val searchResults: Async<List<FoodItemUiModel>> = Uninitialized,
    val popularIngredients: Async<List<FoodItemUiModel>> = Uninitialized,
    val ingredientSearchQuery: String = "",
    val popularIngredientsPage: Int = 0,
    val isInvalidIngredientDialogShowing: Boolean = false,
    val event: Event? = null,
    val pageLimit: Long = 20L,
    val sharedMealIntent: Intent? = null
) : MavericksState {

    // Only these four requests count; for example, tracked being Loading leaves isLoading false.
    val isLoading = load is Loading ||
        deleted is Loading ||
        searchResults is Loading ||
        popularIngredients is Loading

    // This covers a different set from isLoading, so a failed deleted or deleteMealItemError
    // request does not set isError.
    val isError = load is Fail ||
        tracked is Fail ||
        doneIngredientAction is Fail ||
        addedToPlan is Fail ||
        searchResults is Fail

    // Popular ingredients are shown whenever the search query is empty; once the user types a
    // query, search results are shown instead.
    val isPopularIngredients = ingredientSearchQuery.isEmpty()

    // This is a string resource id: an empty query selects the popular-ingredients title, and any
    // typed text selects the search-results title.
    val searchResultsTitle: Int = if (isPopularIngredients) {
        R.string.food_tracking_popular_ingredients
    } else {
        R.string.food_search_results_title
    }

    // If no value is held (e.g. Uninitialized), this falls back to an empty list. With query "egg"
    // and searchResults still Uninitialized, the list is empty even if popular ingredients have
    // loaded.
    val ingredients: List<FoodItemUiModel> = if (isPopularIngredients) {
        popularIngredients.invoke() ?: emptyList()
    } else {
        searchResults.invoke() ?: emptyList()
    }
}
