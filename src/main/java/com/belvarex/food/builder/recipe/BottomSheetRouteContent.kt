/*
 * Renders the add-ingredients route as a full-size panel with rounded top corners, inside a bottom
 * sheet scaffold whose sheet cannot be hidden. The constructor captures the activity, the current
 * ingredient list, title, loading flag, view model and nav controller. invoke is then called with
 * the animated scope and back stack entry, and it connects each screen callback to a
 * RecipeDetailsViewModel action, a navigation step or the activity's own view model. Search,
 * paging, clearing and scanning go through recipeDetailsViewModel.dispatch, while undo goes
 * through activity.viewModel.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.AddIngredientsScreen
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.AddIngredientQuick
import com.belvarex.e2etrackingflow.details.recipe.presentation.ReloadPopularIngredients
import com.belvarex.e2etrackingflow.details.recipe.presentation.SelectIngredientForSearch
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.R
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * The list, title and loading flag are fixed for each instance, so newer values reach the screen
 * only when a new instance is invoked.
 */
internal class BottomSheetRouteContent(
    private val activity: BDSRecipeBuilderActivity,
    private val ingredients: List<FoodItemUiModel>,
    private val searchResultsTitle: Int,
    private val isLoading: Boolean,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Skipping the partial state leaves only the expanded state, and the check vetoes any move
        // to Hidden, so a swipe cannot close the sheet. Leaving goes through onBackPressed
        // instead.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden }
        )
        val scaffoldState = BottomSheetScaffoldState(
            bottomSheetState = sheetState,
            snackbarHostState = remember { SnackbarHostState() }
        )
        // The sheet slot is empty and has no drag handle. The visible screen lives in the scaffold
        // body, and the transparent colours mean only the clipped Box below paints anything.
        BottomSheetScaffold(
            sheetContent = {  },
            scaffoldState = scaffoldState,
            sheetDragHandle = null,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent
        ) {
            // Two corners take Radius.Large and two take Radius.None. The clip comes before the
            // background, so the fill-sheet colour follows the rounded shape.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        WWShape.RoundedCornerShape(
                            Radius.Large,
                            Radius.Large,
                            Radius.None,
                            Radius.None
                        ).shape
                    )
                    .background(WWTheme.systemTokens.fillSheet.colorRef),
                contentAlignment = Alignment.TopStart
            ) {
                // Clearing the query dispatches GetPopularIngredients, and search paging passes
                // the current term so further pages extend that same query. The scanner icon shows
                // only when the ingredient-scanner feature flag is enabled. A scan first
                // dispatches LoadScannedItem, then navigates to the ingredient details route with
                // false as its argument.
                AddIngredientsScreen(
                    onBackPressed = { activity.onBackPressedDispatcher.onBackPressed() },
                    onItemClicked = SelectIngredientForSearch(recipeDetailsViewModel, navController),
                    onPlusIconClicked = AddIngredientQuick(recipeDetailsViewModel),
                    onQueryChanged = { query ->
                        BDSRecipeBuilderActivity.searchIngredients(recipeDetailsViewModel, query)
                    },
                    onStart = ReloadPopularIngredients(recipeDetailsViewModel),
                    onLoadMoreSearchResults = { searchTerm: String ->
                        recipeDetailsViewModel.dispatch(
                            Action.LoadMoreIngredients(
                                query = searchTerm
                            )
                        )
                    },
                    onLoadMorePopularIngredient = {
                        recipeDetailsViewModel.dispatch(
                            Action.LoadMorePopularIngredients
                        )
                    },
                    onClearQuery = {
                        recipeDetailsViewModel.dispatch(
                            Action.GetPopularIngredients
                        )
                    },
                    ingredients = ingredients,
                    searchResultsTitle = searchResultsTitle,
                    isLoading = isLoading,
                    isGlp = activity.hasGlp,
                    toastData = ToastData(
                        message = `$InternalALPlugin`.getStringCompose(R.string.add_ingredient_toast_message),
                        toastType = ToastType.SuccessWithAction,
                        actionLabel = `$InternalALPlugin`.getStringCompose(R.string.add_ingredient_toast_action_label)
                    ),
                    undoButtonClicked = { foodItem: FoodItemUiModel ->
                        foodItem.id?.let {
                            // Undo applies only to items with an id, so a tap on an item whose id
                            // is null does nothing. The removal is followed at once by update on
                            // the same activity view model, the same pair of calls
                            // IngredientAddedHandler makes after selecting.
                            activity.viewModel.removeIngredientById(it, activity)
                            activity.viewModel.update(activity)
                        }
                    },
                    isShowBarcodeScannerIcon = FoodFeature.ANDROID_INGREDIENT_SCANNER.isEnabled(),
                    onBarcodeScanned = { arguments ->
                        recipeDetailsViewModel.dispatch(Action.LoadScannedItem(arguments))
                        navController.navigate(Screen.IngredientDetailsScreen.getRouteWithArgument(false))
                    }
                )
            }
        }
    }
}
