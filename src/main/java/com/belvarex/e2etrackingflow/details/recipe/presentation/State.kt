/*
 * Holds the Mavericks state for a recipe details screen. Each background operation, such as
 * loading, favoriting, tracking, deleting and ingredient search, gets its own Async field, and
 * plain fields hold edit mode and search input. The derived getters read these fields to decide
 * what the UI shows, such as whether popular ingredients or search results are listed.
 * shouldContinueRecipeEditing compares the loaded data with originalRecipeContent to tell whether
 * the edited recipe differs.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import android.content.Intent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * Immutable state whose default arguments give the starting screen: every Async starts
 * Uninitialized and the ingredient query starts empty.
 */
data class State(
    val load: Async<DataLoad> = Uninitialized,
    val ingredientLoad: Async<IngredientDataLoad> = Uninitialized,
    val togglingFavorite: Async<TogglingFavorite> = Uninitialized,
    val toggledFavorite: Async<ToggledFavorite> = Uninitialized,
    val toggleFavoriteError: Async<ToggleFavoriteError> = Uninitialized,
    val selectedMealTime: Async<SelectedMealTime> = Uninitialized,
    val selectedDate: Async<SelectedDate> = Uninitialized,
    val doneIngredientAction: Async<DoneIngredientAction> = Uninitialized,
    val removedIngredient: Async<Any> = Uninitialized,
    val tracking: Async<Tracking> = Uninitialized,
    val tracked: Async<Tracked> = Uninitialized,
    val addToGroceryList: Async<Boolean> = Uninitialized,
    val deleted: Async<Deleted> = Uninitialized,
    val deletedMemberRecipe: Async<Unit> = Uninitialized,
    val edit: Async<Any> = Uninitialized,
    val selectedIngredient: FoodItemUiModel? = null,
    val segmentedSearchPersonalizationIndex: String = "default",

    val searchResults: Async<List<FoodItemUiModel>> = Uninitialized,
    val popularIngredients: Async<List<FoodItemUiModel>> = Uninitialized,
    val popularIngredientsPage: Int = 0,
    val ingredientSearchQuery: String = "",
    val isInEditMode: Boolean = false,
    val originalRecipeContent: Recipe = Recipe(),
    val isEditedRecipeSaved: Boolean = false,
    val sharedRecipeIntent: Intent? = null,
    val pageLimit: Long = 20,
    val scannedFoodItemUiModel: FoodItemUiModel? = null,

    val trackButtonEnabled: Boolean = when (tracked) {
        is Loading -> false
        else -> true
    }
) : MavericksState {

    // Only load, deleted and the two ingredient lists count here, so a tracking call in progress
    // does not make the screen report loading.
    val isLoading: Boolean
        get() = load is Loading || deleted is Loading || searchResults is Loading ||
                popularIngredients is Loading

    // Unlike isLoading, this includes tracked, doneIngredientAction and removedIngredient
    // failures, but not a failure of deleted or popularIngredients.
    val isError: Boolean
        get() = load is Fail || tracked is Fail || doneIngredientAction is Fail ||
                removedIngredient is Fail || searchResults is Fail

    // An empty query always shows the popular ingredients. While a query is typed, search
    // results are shown instead.
    val isPopularIngredients: Boolean
        get() = ingredientSearchQuery.isEmpty()

    // Follows isPopularIngredients, so the title always matches the list that ingredients returns.
    val searchResultsTitle: Int
        get() = if (isPopularIngredients) R.string.food_tracking_popular_ingredients
        else R.string.food_search_results_title

    // Invoking an Async yields its value or null, so a list that is not yet loaded is shown as
    // empty rather than null.
    val ingredients: List<FoodItemUiModel>
        get() = if (isPopularIngredients) popularIngredients()
            ?: emptyList() else searchResults() ?: emptyList()

    // Missing load data or a missing sub-model gives an empty list here, and an empty string for
    // description and note below.
    val instructions: List<Instruction> get() = load()?.instructionsUiModel?.instructions ?: emptyList()

    val description: String get() = load()?.descriptionUiModel?.description ?: ""

    val note: String get() = load()?.noteUiModel?.note ?: ""

    // Unlike the text fields, the times stay null when nothing is loaded.
    val preparationTime: Int? get() = load()?.detailsUiModel?.preparationTime

    val cookTime: Int? get() = load()?.detailsUiModel?.cookTime

    // True when the loaded recipe differs from originalRecipeContent in any compared field.
    val shouldContinueRecipeEditing: Boolean public get() {
        // The local copy shadows the property, so the Async is read only once for all comparisons
        // below.
        val load = load()
        // If in edit mode, check if ingredients changed
        if (isInEditMode && originalRecipeContent.ingredients.toSet() != load?.ingredientsUiModel?.ingredients?.toSet().orEmpty()) {
            // The set check ignores order, but the list check below does not. For example,
            // original [a, b] and loaded [b, a] pass the set check, then differ as lists, so the
            // result is still true.
            return true
        }
        // Otherwise, check all other fields
        return !(originalRecipeContent.displayName == load?.detailsHeaderUiModel?.title
                && originalRecipeContent.ingredients == load?.ingredientsUiModel?.ingredients
                && originalRecipeContent.description == load!!.descriptionUiModel!!.description
                && originalRecipeContent.preparationTime == load.detailsUiModel!!.preparationTime
                && originalRecipeContent.cookTime == load.detailsUiModel!!.cookTime
                && originalRecipeContent.servingSize == load.detailsUiModel!!.servesSize
                && originalRecipeContent.instructions == load.instructionsUiModel!!.instructions
                && originalRecipeContent.note == load.noteUiModel!!.note)
    }
}
