/*
 * Shows the details of one recipe-builder ingredient as a panel anchored to the bottom corner over
 * a dimmed full-screen backdrop. It also connects the panel's callbacks to the builder activity,
 * its view model, analytics and navigation. Every value the screen needs comes in through the
 * constructor, and invoke only composes the UI from them. The update, delete and back callbacks
 * each log an analytics event and pop the navigation back stack. Back also clears the selected
 * ingredient in recipeDetailsViewModel and reruns the ingredient search with persistedQuery, so
 * the list the user returns to matches their last query.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * backStackEntry is read only for its "editMode" argument, and ingredientList is used only to find
 * the entry that matches the shown ingredient on delete.
 */
internal class BDSRecipeBuilderIngredientContent(
    private val backStackEntry: NavBackStackEntry,
    private val ingredient: FoodItemUiModel,
    private val ingredientServing: ServingsUiModel,
    private val nutritionUiModel: NutritionUiModel,
    private val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel,
    private val activity: BDSRecipeBuilderActivity,
    private val navController: NavHostController,
    private val ingredientList: List<Ingredient>,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val persistedQuery: String
) {
   /**
    * Draws two nested boxes, a full-size dimmed layer and, inside it, a panel sized to its
    * content.
    */
   @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The 0x66 alpha byte makes the black backdrop translucent, so the screen underneath stays
        // faintly visible.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x66000000)),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the top two corners are rounded (Large, Large, None, None), and the panel sits
            // in the bottom-end corner, which gives it a sheet-like edge.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd)
                    .clip(WWShape.RoundedCornerShape(Radius.Large, Radius.Large, Radius.None, Radius.None).shape)
                    .background(WWTheme.systemTokens.fillSheet.colorRef),
                contentAlignment = Alignment.TopStart
            ) {
                // editMode falls back to false when the entry has no arguments. The update
                // callback first builds a copy of the ingredient with the new amount, portion and
                // note, then selects it and asks the view model to update before it leaves the
                // screen.
                IngredientDetails(
                    modifier = Modifier,
                    ingredient = ingredient,
                    ingredientServing = ingredientServing,
                    nutritionUiModel = nutritionUiModel,
                    bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModel,
                    editMode = backStackEntry.arguments?.getBoolean("editMode") ?: false,
                    dismissAction = IngredientDetailsDismissAction(activity, ingredient, navController),
                    updateIngredient = { amount, portion, note ->
                        val modifiedIngredient = activity.getModifiedIngredient(
                            ingredient,
                            amount, portion, note
                        )
                        activity.viewModel.selectIngredient(modifiedIngredient)
                        activity.viewModel.update(activity)
                        IngredientsAnalytics.trackIngredientUpdate(activity.analytics)
                        NavigationController.popBackStack(navController)
                    },
                    deleteIngredient = { 
                        val ingredientToRemove = ingredientList.firstOrNull { it.itemId == ingredient.id }
                        if (ingredientToRemove != null) {
                            // A match is any list entry whose itemId equals the shown ingredient's
                            // id, and only the first is removed. If nothing matches, the remove
                            // call, the event and the navigation are all skipped, and the screen
                            // stays open.
                            activity.removeIngredient(ingredientToRemove)
                            IngredientsAnalytics.trackIngredientRemoved(activity.analytics)
                            // The back stack is popped only after removal, so the screen closes
                            // only once an ingredient was actually removed.
                            NavigationController.popBackStack(navController)
                        }
                    },
                    backNavigation = { 
                        IngredientsAnalytics.trackIngredientDetailBackNavigationTap(activity.analytics)
                        recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(null))
                        NavigationController.popBackStack(navController)
                        BDSRecipeBuilderActivity.searchIngredients(recipeDetailsViewModel, persistedQuery)
                    }
                )
            }
        }
    }
}
