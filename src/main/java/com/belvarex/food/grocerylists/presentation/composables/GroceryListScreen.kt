/*
 * Renders the grocery list screen from an asynchronous `State`. While data is pending it shows a
 * centered spinner. On failure it shows an error view whose retry reloads the groceries. On
 * success it passes the loaded list, edit modes and selections to `RenderSuccessScreen`, which
 * shows either an empty state or a groceries/recipes tab layout. The caller owns every action and
 * flag through callbacks and parameters, so these composables hold nothing but coroutine scopes
 * and the context.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.designsystem.tabs.TabRowItem
import com.belvarex.designsystem.tabs.Tabs
import com.google.accompanist.pager.ExperimentalPagerApi
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.grocerylist.data.model.GroceryList
import com.belvarex.food.grocerylist.data.model.GroceryRecipe
import com.belvarex.food.grocerylist.data.model.Ingredient
import com.belvarex.food.grocerylists.analytics.AnalyticsUtils
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.food.grocerylists.presentation.Mode
import com.belvarex.food.grocerylists.presentation.State
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

/**
 * Converts `State` into plain values and callbacks for the success view. `tab` defaults to the
 * ingredients tab when the caller gives none.
 */
@Composable
fun GroceryListScreen(
    analytics: GroceryListAnalytics? = null,
    state: State,
    loadGroceriesAction: () -> Unit,
    updateIngredientsMode: (Mode) -> Unit,
    cancelIngredientsEditMode: () -> Unit,
    selectAllIngredient: () -> Unit,
    updateRecipesMode: (Mode) -> Unit,
    onIngredientCheckedChange: (Ingredient, Boolean) -> Unit,
    cancelRecipesEditMode: () -> Unit,
    selectAllRecipes: () -> Unit,
    onRecipeCheckedChange: (GroceryRecipe, Boolean) -> Unit,
    shopWithInstacart: () -> Unit,
    isInstacartLoading: Boolean,
    removeSelectedRecipes: () -> Unit,
    removeSelectedIngredients: () -> Unit,
    tab: GroceryListSelectedTab = GroceryListSelectedTab.INGREDIENTS_TAB,
) {
    // Remembered across recompositions and used only by the retry action below, so a reload runs
    // in a scope tied to this composable.
    val scope = rememberCoroutineScope()
    val groceryLists = state.groceryLists
    // Covers all four cases: `Success`, `Fail`, `Uninitialized` and `Loading`. On `Fail`, the
    // retry first tracks the tap, when `analytics` is non-null, and then launches
    // `loadGroceriesAction` in `scope`.
    when (groceryLists) {
        is Success -> {
            // `invoke()` unwraps the loaded `GroceryList` from the `Success` wrapper.
            val list = groceryLists.invoke()
            // Only `Mode.EDIT` counts as editing. Any other mode value yields false, and the same
            // rule applies to recipes below.
            val isEditModeIngredients = state.ingredientsMode == Mode.EDIT
            val selectedIngredients = state.selectedIngredients
            val isEditModeRecipes = state.recipesMode == Mode.EDIT
            val selectedRecipes = state.selectedRecipes
            RenderSuccessScreen(
                analytics = analytics,
                list = list,
                isEditModeRecipes = isEditModeRecipes,
                updateRecipesMode = updateRecipesMode,
                cancelRecipesEditMode = cancelRecipesEditMode,
                selectAllRecipes = selectAllRecipes,
                selectedRecipes = selectedRecipes,
                onRecipeCheckedChange = onRecipeCheckedChange,
                isEditModeIngredients = isEditModeIngredients,
                updateIngredientsMode = updateIngredientsMode,
                cancelIngredientsEditMode = cancelIngredientsEditMode,
                selectAllIngredients = selectAllIngredient,
                selectedIngredients = selectedIngredients,
                onIngredientCheckedChange = onIngredientCheckedChange,
                tab = tab,
                shopWithInstacart = shopWithInstacart,
                isInstacartLoading = isInstacartLoading,
                removeSelectedRecipes = removeSelectedRecipes,
                removeSelectedIngredients = removeSelectedIngredients
            )
        }

        is Fail -> ErrorGroceryListContent(analytics, onTryAgainClicked = {
            analytics?.trackTryAgainTextButton()
            scope.launch { loadGroceriesAction() }
        })

        is Uninitialized, is Loading -> {
            // `Uninitialized` and `Loading` share this full-screen centered spinner. A screen that
            // has not started fetching therefore looks the same as one that is fetching.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Picks its layout only from whether the list has recipes.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun RenderSuccessScreen(
    analytics: GroceryListAnalytics? = null,
    list: GroceryList,
    isEditModeRecipes: Boolean = false,
    updateRecipesMode: (Mode) -> Unit,
    cancelRecipesEditMode: () -> Unit,
    selectAllRecipes: () -> Unit,
    selectedRecipes: List<GroceryRecipe>,
    onRecipeCheckedChange: (GroceryRecipe, Boolean) -> Unit,
    isEditModeIngredients: Boolean = false,
    updateIngredientsMode: (Mode) -> Unit,
    cancelIngredientsEditMode: () -> Unit,
    selectAllIngredients: () -> Unit,
    selectedIngredients: List<Ingredient>,
    onIngredientCheckedChange: (Ingredient, Boolean) -> Unit,
    tab: GroceryListSelectedTab,
    shopWithInstacart: () -> Unit,
    isInstacartLoading: Boolean,
    removeSelectedRecipes: () -> Unit,
    removeSelectedIngredients: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Ingredients are not checked here. A list with ingredients but zero recipes still shows the
    // empty state.
    if (list.recipes.isEmpty()) {
        EmptyGroceryListSateContent(onGoToRecipesClick = {
            analytics?.trackTapToAddRecipes()
            scope.launch {
                // Runs after the analytics call in the same click. It uses the context captured
                // from `LocalContext` during composition.
                DiscoverRecipesActivity.startWith(context)
            }
        })
    } else {
        // Despite the generic names, `firstTabs` feeds the groceries tab and `secondTabs` feeds
        // the recipes tab.
        val firstTabs = list.ingredients
        val secondTabs = list.recipes
        // Computed once from the ingredient list and passed to both tabs. The recipes tab
        // therefore receives ingredient ids, not recipe ids.
        val firstTabIngredientIds = AnalyticsUtils.getIngredientIds(firstTabs)

        // The order of this list defines the tab positions: groceries first, recipes second.
        // `tab.value` selects among them.
        Tabs(
            tabs = listOf(
                TabRowItem(
                    title = stringResource(R.string.my_grocery_list_groceries_tab)
                ) {
                    // Arguments are positional, so their order must match the `GroceriesTab`
                    // parameters exactly. Here the mode update comes before cancel and select-all.
                    GroceriesTab(
                        analytics,
                        firstTabs,
                        selectedIngredients,
                        updateIngredientsMode,
                        cancelIngredientsEditMode,
                        selectAllIngredients,
                        isEditModeIngredients,
                        isInstacartLoading,
                        onIngredientCheckedChange,
                        firstTabIngredientIds,
                        shopWithInstacart,
                        removeSelectedIngredients
                    )
                },
                TabRowItem(
                    title = stringResource(R.string.my_grocery_list_recipes_tab)
                ) {
                    // Also positional, but in a different order from the groceries call:
                    // select-all comes before the mode update and cancel. Keep each call aligned
                    // with its own target's signature when editing either one.
                    RecipesTab(
                        analytics,
                        secondTabs,
                        selectedRecipes,
                        selectAllRecipes,
                        updateRecipesMode,
                        cancelRecipesEditMode,
                        isEditModeRecipes,
                        isInstacartLoading,
                        onRecipeCheckedChange,
                        firstTabIngredientIds,
                        shopWithInstacart,
                        removeSelectedRecipes
                    )
                },
            ).toPersistentList(),
            selectedTabIndex = tab.value
        )
    }
}
