/*
 * Renders the grocery list screen from the view model's Mavericks state. A fixed toolbar sits on
 * top, followed by a scrolling column with the header, the ingredient groups and, when recipes are
 * present, a suggested recipe carousel. Ingredients and recommended recipes are collected as
 * Compose state, so a change to either recomposes the screen.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.food.mealplanning.grocerylist.presentation.State
import com.belvarex.food.mealplanning.grocerylist.presentation.components.HeaderSectionComponent
import com.belvarex.food.mealplanning.grocerylist.presentation.components.IngredientsComponent
import com.belvarex.food.mealplanning.grocerylist.presentation.components.SuggestedRecipeCarousel
import com.belvarex.food.mealplanning.grocerylist.presentation.components.ToolbarComponent
import com.belvarex.food.mealplanning.grocerylist.presentation.viewmodel.GroceryListViewModel

@Composable
fun GroceryListScreen(viewModel: GroceryListViewModel) {
    // Invoking the collected Async value yields its data, or null when it holds none, so the
    // recipe list below may be null.
    val recommendedRecipes = viewModel.collectAsState(State::recommendedRecipes).value()
    val recommendedRecipeList = recommendedRecipes?.recipeRankerResponse?.recipes
    val ingredients = viewModel.collectAsState(State::ingredients)
    Column(modifier = Modifier.fillMaxSize()) {
        ToolbarComponent()
        // Only this inner column scrolls; the toolbar stays outside it.
        Column(
            modifier = Modifier.verticalScroll(
                rememberScrollState()
            ),
        ) {
            HeaderSectionComponent(viewModel)
            IngredientsComponent(ingredients = ingredients.value)
            Spacer(modifier = Modifier.height(12.dp))
            // The carousel is given the view model, not this list; the list is read here only to
            // hide the carousel when it is null or empty.
            if (recommendedRecipeList.isNullOrEmpty().not()) {
                SuggestedRecipeCarousel(viewModel)
            }
        }
    }
}
