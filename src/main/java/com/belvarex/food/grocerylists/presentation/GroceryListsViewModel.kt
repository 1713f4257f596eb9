/*
 * Backs a grocery-list screen with separate recipe and ingredient sections. Each section has its
 * own mode and its own selection. Every action passes through handleAction. Local edits change
 * State synchronously with setState. Loading lists, removing items and fetching the Instacart URL
 * call the repository inside execute, which stores each result as an Async value in State. The two
 * remove actions read the current selection with withState, send its ids to the repository, and
 * then store the lists that come back.
 */
package com.belvarex.food.grocerylists.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.grocerylist.data.GroceryListRepository
import com.belvarex.food.grocerylist.data.model.GroceryRecipe
import com.belvarex.food.grocerylist.data.model.Ingredient
import com.belvarex.food.grocerylist.data.model.RemoveItems
import com.belvarex.mavericks.BaseViewModel

class GroceryListsViewModel(
    private val groceryListRepository: GroceryListRepository
) : BaseViewModel<Action, State>(State()) {

    private fun getGroceryLists() {
        // execute feeds the reducer each Async stage of the call (Loading, then Success or Fail),
        // so groceryLists also reports loading and failure.
        suspend { groceryListRepository.getGroceryLists() }.execute {
            copy(groceryLists = it)
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadGroceryLists -> getGroceryLists()
            is Action.UpdateIngredientsMode -> updateIngredientsMode(action.mode)
            is Action.UpdateRecipesMode -> updateRecipesMode(action.mode)
            is Action.UpdateSelectedIngredient -> updateSelectedIngredient(
                action.ingredient,
                action.checked
            )
            Action.CancelIngredientsEditMode -> cancelIngredientsEditMode()
            Action.SelectAllIngredient -> selectAllIngredient()
            Action.CancelRecipesEditMode -> cancelRecipesEditMode()
            Action.SelectAllRecipes -> selectAllRecipes()
            is Action.UpdateSelectedRecipe -> updateSelectedRecipe(action.recipe, action.checked)
            Action.ShopWithInstacart -> shopWithInstacart()
            Action.RemoveSelectedIngredients -> removeSelectedIngredients()
            Action.RemoveSelectedRecipes -> removeSelectedRecipes()
        }
    }

    private fun removeSelectedRecipes() {
        // The selection is captured from this snapshot before the request starts, so later checks
        // are not part of this removal.
        withState { state ->
            suspend {
                groceryListRepository.removeSelectedGroceryRecipes(RemoveItems(state.selectedRecipes.map { it.recipeId }))
            }.execute {
                // The lists returned by the repository replace groceryLists directly, with no
                // separate reload. The reducer also runs for Loading and Fail, so mode and
                // selection reset as soon as the request starts, even if it fails.
                copy(
                    groceryLists = it,
                    recipesMode = Mode.VIEW,
                    selectedRecipes = mutableListOf()
                )
            }
        }
    }

    private fun removeSelectedIngredients() {
        withState { state ->
            suspend {
                groceryListRepository.removeSelectedGroceryIngredients(RemoveItems(state.selectedIngredients.map { it.id }))
            }.execute {
                copy(
                    groceryLists = it,
                    ingredientsMode = Mode.VIEW,
                    selectedIngredients = mutableListOf()
                )
            }
        }
    }

    private fun shopWithInstacart() {
        // The URL is stored as Async in instacartUrl, so the screen sees it loading, succeeding or
        // failing.
        suspend { groceryListRepository.getGroceryListInstacartUrl() }.execute {
            copy(instacartUrl = it)
        }
    }

    private fun updateSelectedRecipe(recipe: GroceryRecipe, checked: Boolean) {
        setState {
            // The list is copied so the previous State's list is not mutated. The new list is what
            // goes into copy.
            val updatedRecipes = selectedRecipes.toMutableList()
            if (checked) {
                updatedRecipes.add(recipe)
            } else {
                updatedRecipes.remove(recipe)
            }
            copy(selectedRecipes = updatedRecipes)
        }
    }

    private fun selectAllRecipes() {
        setState {
            // If groceryLists() yields null, or it has no recipes, the selection becomes an empty
            // list instead of null.
            copy(selectedRecipes = groceryLists()?.recipes?.toMutableList() ?: mutableListOf())
        }
    }

    private fun cancelRecipesEditMode() {
        // Unlike updateRecipesMode, this also clears the selection, so a later edit session starts
        // empty.
        setState { copy(recipesMode = Mode.VIEW, selectedRecipes = mutableListOf()) }
    }

    private fun selectAllIngredient() {
        setState {
            // This works the same way as selectAllRecipes, using the ingredients of the loaded
            // lists.
            copy(selectedIngredients = groceryLists()?.ingredients?.toMutableList() ?: mutableListOf())
        }
    }

    private fun cancelIngredientsEditMode() {
        setState { copy(ingredientsMode = Mode.VIEW, selectedIngredients = mutableListOf()) }
    }

    private fun updateSelectedIngredient(ingredient: Ingredient, checked: Boolean) {
        setState {
            // A copy is taken for the same reason as in updateSelectedRecipe. Membership follows
            // equals on Ingredient.
            val updatedIngredients = selectedIngredients.toMutableList()
            if (checked) {
                updatedIngredients.add(ingredient)
            } else {
                updatedIngredients.remove(ingredient)
            }
            copy(selectedIngredients = updatedIngredients)
        }
    }

    private fun updateIngredientsMode(mode: Mode) {
        // Only the mode changes here. Any selected ingredients are kept.
        setState { copy(ingredientsMode = mode) }
    }

    private fun updateRecipesMode(mode: Mode) {
        setState { copy(recipesMode = mode) }
    }

    companion object : MavericksViewModelFactory<GroceryListsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): GroceryListsViewModel {
            // The dependency graph is looked up from the hosting activity. The repository comes
            // from its grocery-lists subcomponent.
            val foodComponent = FoodSingleton.getComponent(viewModelContext.activity)
            return GroceryListsViewModel(foodComponent.plusGroceryListsComponent().provideGroceryListRepository())
        }
    }
}
