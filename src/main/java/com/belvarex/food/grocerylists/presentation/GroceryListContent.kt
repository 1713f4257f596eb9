/*
 * Builds the grocery list screen as a composable function object that an activity can use as its
 * content. On first composition it stores the activity-scoped view model on the activity, starts
 * loading the grocery lists and collects the view model state. Each user action in the screen
 * becomes an Action dispatched to that view model. A saveable flag and a keyed effect turn a
 * successful Instacart url result into one web launch per shop tap, while a failed result is only
 * logged.
 */
package com.belvarex.food.grocerylists.presentation

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.food.R
import com.belvarex.food.grocerylists.featureflag.GroceryListFeatureFlags
import com.belvarex.food.grocerylists.presentation.composables.GroceryListScreen
import com.belvarex.food.grocerylists.presentation.composables.GroceryListSelectedTab
import com.belvarex.food.grocerylists.presentation.composables.GroceryListTopAppBar
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.util.openWebView
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementing the composable function type lets an instance stand wherever a composable content
 * lambda is expected. The activity supplies the view model slot, analytics and web helpers, and
 * shouldSelectRecipeTab picks the opening tab: true gives RECIPES_TAB, false gives
 * INGREDIENTS_TAB.
 */
internal class GroceryListContent(
    private val activity: GroceryListActivity,
    private val shouldSelectRecipeTab: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        WWTheme {
            // The activity keeps the view model so the screen callbacks can dispatch to it
            activity.groceryListsViewModel = mavericksActivityViewModel()
            val state by activity.groceryListsViewModel.collectAsState()
            val coroutineScope = rememberCoroutineScope()
            // This flag is saved across configuration changes. After recreation the state can
            // still hold the same Success url, and the effect runs again in the new composition;
            // the restored true value stops that url from opening a second time.
            var instacartUrlOpened by rememberSaveable { mutableStateOf(false) }

            // With a Unit key this runs once when the content enters composition. Recompositions
            // caused by state changes do not reload the lists.
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    activity.groceryListsViewModel.dispatch(Action.LoadGroceryLists)
                }
            }
            // Keyed on the async url value, so this runs only when it changes, not on every
            // recomposition. Success opens the url once per shop request; Loading and other states do nothing until
            // the next change.
            LaunchedEffect(state.instacartUrl) {
                val instacartUrl = state.instacartUrl
                // Trace of one shop tap: the flag is reset to false, then Loading does nothing.
                // Success sets the flag and opens the url. Any later effect run while it stays
                // true is skipped.
                if (instacartUrl is Success && !instacartUrlOpened) {
                    instacartUrlOpened = true
                    val url = instacartUrl.invoke().url
                    // The feature flag chooses an in-app web view with the placeholder title;
                    // otherwise the url goes to the activity's Instacart opener.
                    if (isEnabled(GroceryListFeatureFlags.INSTACART_INTERNAL_WEBVIEW)) {
                        activity.openWebView(
                            activity.getString(R.string.my_grocery_list_placeholder_title),
                            url
                        )
                    } else {
                        activity.openInstacartWeb(url)
                    }
                } else if (instacartUrl is Fail) {
                    // A failed url request is only logged, under the activity's tag and only when
                    // the tree accepts error level. This branch shows the user nothing.
                    val tree = Timber.tagged(GroceryListActivity.TAG)
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, instacartUrl.error, "Failed to get instacart url")
                    }
                }
            }
            Scaffold(topBar = {
                GroceryListTopAppBar(groceryListAnalytics = activity.groceryListAnalytics)
            }) { innerPadding ->
                Surface(modifier = Modifier.padding(innerPadding)) {
                    // Most callbacks are passed by position, so their order must match
                    // GroceryListScreen's parameter list. Reordering them would wire actions to
                    // the wrong controls.
                    GroceryListScreen(
                        analytics = activity.groceryListAnalytics,
                        state = state,
                        {
                            // Dispatches the same load action as the initial effect, so the lists
                            // can be fetched again from the screen.
                            activity.groceryListsViewModel.dispatch(Action.LoadGroceryLists)
                        },
                        { mode: Mode ->
                            activity.groceryListsViewModel.dispatch(Action.UpdateIngredientsMode(mode))
                        },
                        {
                            activity.groceryListsViewModel.dispatch(Action.CancelIngredientsEditMode)
                        },
                        {
                            activity.groceryListsViewModel.dispatch(Action.SelectAllIngredient)
                        },
                        { mode: Mode ->
                            activity.groceryListsViewModel.dispatch(Action.UpdateRecipesMode(mode))
                        },
                        { ingredient, selected ->
                            activity.groceryListsViewModel.dispatch(Action.UpdateSelectedIngredient(ingredient, selected))
                        },
                        {
                            activity.groceryListsViewModel.dispatch(Action.CancelRecipesEditMode)
                        },
                        {
                            activity.groceryListsViewModel.dispatch(Action.SelectAllRecipes)
                        },
                        { recipe, selected ->
                            activity.groceryListsViewModel.dispatch(Action.UpdateSelectedRecipe(recipe, selected))
                        },
                        {
                            // Clearing the flag before the request lets the next Success result
                            // open the url, even though an earlier one was already opened.
                            instacartUrlOpened = false
                            activity.groceryListsViewModel.dispatch(Action.ShopWithInstacart)
                        },
                        isInstacartLoading = state.instacartUrl is Loading,
                        {
                            // The selected recipe ids are read from the current state and tracked
                            // before the removal is dispatched.
                            activity.groceryListAnalytics.trackRemoveRecipesTap(
                                state.selectedRecipes.map { it.recipeId }.toTypedArray()
                            )
                            activity.groceryListsViewModel.dispatch(Action.RemoveSelectedRecipes)
                        },
                        {
                            // The selected ingredient ids are read from the current state and
                            // tracked before the removal is dispatched.
                            activity.groceryListAnalytics.trackRemoveItemsTap(
                                state.selectedIngredients.map { it.id }.toTypedArray()
                            )
                            activity.groceryListsViewModel.dispatch(Action.RemoveSelectedIngredients)
                        },
                        tab = if (shouldSelectRecipeTab)
                            GroceryListSelectedTab.RECIPES_TAB else GroceryListSelectedTab.INGREDIENTS_TAB
                    )
                }
            }
        }
    }
}
