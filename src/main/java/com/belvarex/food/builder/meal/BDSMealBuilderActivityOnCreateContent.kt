/*
 * Builds the meal builder screen for a BDSMealBuilderActivity. It collects state from the
 * activity's meal builder view model, a MealDetailsViewModel and a TrackingViewModel, and feeds
 * the selected food item into meal details loading. Rendering of opened selections, back stack
 * observation and back presses are handed back to the activity, together with the navController
 * created here. The visible body is MealBuilderContent, shown inside a transparent bottom sheet
 * scaffold whose sheet is empty.
 */
package com.belvarex.food.builder.meal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsViewModel
import com.belvarex.e2etrackingflow.details.meal.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.builder.meal.presentation.StartMealDetailsActivity
import com.belvarex.foundation.getAppComponent

/**
 * Calling an instance like a function emits the whole screen, and the only thing it holds is the
 * activity it delegates to.
 */
class BDSMealBuilderActivityOnCreateContent(
    val builderActivity: BDSMealBuilderActivity,
) {
    @Composable
    operator fun invoke() {
        val mealDetailsViewModel: MealDetailsViewModel = mavericksViewModel<MealDetailsViewModel, State>()
        val navController = rememberNavController()
        val state = builderActivity.mealBuilderViewModel.collectAsState()
        val context = LocalContext.current
        val openMealDetailsSelector =
            builderActivity.mealBuilderViewModel.collectAsState { it.openSelectedFood }
        val openMealDetails = openMealDetailsSelector.value
        // Only a StartFoodDetailsScreen selection carries a food item, so any other selection, or
        // none, gives null.
        val selectedFoodItem =
            (openMealDetails as? StartMealDetailsActivity.StartFoodDetailsScreen)?.foodItemUiModel
        val analytics = context.getAppComponent().analytics()
        val mealDetailsState = mealDetailsViewModel.collectAsState().value
        val isGlp1 by mealDetailsViewModel.isGlpFlow().collectAsState()

        val timeOfDaySelector by mavericksViewModel<TrackingViewModel, com.belvarex.e2etrackingflow.presentation.State>().collectAsState {
            it.timeOfDay
        }
        // This runs on every recomposition and copies the tracking view model's selected time of
        // day into the meal builder view model.
        builderActivity.mealBuilderViewModel.setTrackedTimeOfDay(timeOfDaySelector.selectedTimeOfDay)

        // Reload the meal details whenever the selected food item changes
        LaunchedEffect(selectedFoodItem?.id) {
            loadFoodItemEffect(selectedFoodItem, mealDetailsViewModel)
        }

        // Nothing is rendered here while openSelectedFood is null.
        openMealDetails?.let {
            builderActivity.renderOpenMealDetails(it, navController)
        }

        // The effect is keyed on the current back stack entry, so observeBackStack restarts after
        // each navigation change.
        LaunchedEffect(navController.currentBackStackEntryAsState().value) {
            builderActivity.observeBackStack(navController)
        }

        // This intercepts system back while the content is composed and passes it to the activity
        // along with the navController.
        BackHandler() {
            builderActivity.onBackPressedAction(navController)
        }

        // Rejecting Hidden keeps the sheet from being dismissed, and skipPartiallyExpanded removes
        // the half-open stop.
        val bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden }
        )
        val snackbarHost = remember { SnackbarHostState() }
        val bottomSheetScaffoldState = BottomSheetScaffoldState(bottomSheetState, snackbarHost)
        // Because the sheet content is empty and the colours are transparent, the scaffold acts as
        // a full-screen container, and its content padding is applied to the Box.
        BottomSheetScaffold(
            sheetContent = { },
            scaffoldState = bottomSheetScaffoldState,
            sheetDragHandle = null,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
            ) {

                MealBuilderContent(
                    navController,
                    mealDetailsState,
                    analytics,
                    mealDetailsViewModel,
                    builderActivity,
                    state,
                    isGlp1
                )
            }
        }
    }
}
