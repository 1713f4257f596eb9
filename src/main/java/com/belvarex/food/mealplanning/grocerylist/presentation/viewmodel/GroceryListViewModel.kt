/*
 * Holds the grocery list screen's state and turns each Action into a state change. Recipe loading
 * runs the use case on the IO dispatcher and publishes its Async result. The other actions
 * republish a fixed ingredient map grouped by category. The two shop choices rewrite that map's
 * checked flags in the field itself, so a later load keeps them. The companion factory builds the
 * view model with a fresh State and the use case taken from the activity's component.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.viewmodel

import com.belvarex.food.FoodSingleton
import com.belvarex.food.mealplanning.grocerylist.presentation.Action
import com.belvarex.food.mealplanning.grocerylist.presentation.State
import com.belvarex.food.mealplanning.grocerylist.presentation.model.IngredientModel
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeUseCase
import com.belvarex.mavericks.BaseViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Dispatchers

class GroceryListViewModel(
    state: State,
    private val whatsInYourFridgeUseCase: WhatsInYourFridgeUseCase,
) : BaseViewModel<Action, State>(state) {

    /**
     * Kept as a var so the select actions can replace it. For example, after InstacartSelected all
     * four items carry initialChecked = true, and a later LoadIngredients then publishes them
     * checked.
     */
    private var defaultIngredients = mapOf(
        "Meat and Seafood" to listOf(
            IngredientModel(1, "Skinless boneless chicken breast")
        ),
        "Baking" to listOf(
            IngredientModel(2, "Panko breadcrumbs")
        ),
        "Other" to listOf(
            IngredientModel(3, "Sunflower oil"),
            IngredientModel(4, "Toilet paper")
        )
    )

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadRecipes -> loadRecommendedRecipes(action)
            Action.LoadIngredients -> loadIngredients()
            Action.InstacartSelected -> selectInstacart()
            Action.InStoreSelected -> selectInStore()
        }
    }

    private fun loadRecommendedRecipes(action: Action.LoadRecipes) {
        // The RxJava call is blocked on inside a suspend block, off the main thread, so that
        // execute can publish Loading, then Success or Fail, into state.
        suspend {
            // If blockingGet throws, execute publishes Fail instead of Success.
            whatsInYourFridgeUseCase.getRecipesRanker(
                minPoints = action.minPoints,
                maxPoints = action.maxPoints,
                isGroceryList = true
            ).blockingGet()
        }.execute(Dispatchers.IO) {
            // Stores the result and resets the state's boolean flag to false
            copy(it, false)
        }
    }

    private fun loadIngredients() {
        setState {
            copy(ingredients = defaultIngredients)
        }
    }

    private fun selectInstacart() {
        // Keys and item order stay the same; only each item's initialChecked flag changes.
        defaultIngredients = defaultIngredients.mapValues { (key, ingredients) ->
            ingredients.map { it.copy(initialChecked = true) }
        }
        setState {
            copy(ingredients = defaultIngredients)
        }
    }

    private fun selectInStore() {
        defaultIngredients = defaultIngredients.mapValues { (key, ingredients) ->
            ingredients.map { it.copy(initialChecked = false) }
        }
        setState {
            copy(ingredients = defaultIngredients)
        }
    }

    companion object : MavericksViewModelFactory<GroceryListViewModel, State> {
        /**
         * The state argument is not used; the view model always starts from State().
         */
        override fun create(viewModelContext: ViewModelContext, state: State): GroceryListViewModel {
            val activity = viewModelContext.activity
            val whatsInMyFridgeComponent = FoodSingleton.getComponent(activity).whatsInMyFridgeComponent()
            return GroceryListViewModel(State(), whatsInMyFridgeComponent.whatsInYourFridgeUseCase())
        }
    }
}
