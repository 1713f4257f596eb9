/*
 * Shows a detail bottom sheet for a logged food item and drives it from a flag in the view model's
 * state. FoodDetailsBottomSheet reads that flag and the cached edited recipe from the view model,
 * and passes them to DetailsBottomSheet together with callbacks that dispatch actions back. When
 * the flag turns true, DetailsBottomSheet hands content chosen by item kind to the FoodContent
 * sheet. The sheet itself is drawn only while the manager's content flow holds a composable. Here
 * the hide callback is hideMealLogBottomSheet, and once the flag is false a cached edited recipe
 * raises the edit-recipe dialog.
 */
package com.belvarex.myday.refresh.ui.compose.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalytics
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsContent
import com.belvarex.e2etrackingflow.details.quickadd.presentation.QuickAddDetails
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.e2etrackingflow.presentation.EditRecipeAlertDialog
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.spacing.Spacing44
import java.util.Date

/**
 * Connects the view model to DetailsBottomSheet: state flows in as the sheet flag and the cached
 * recipe, and each callback either dispatches an action or calls hideMealLogBottomSheet, so
 * DetailsBottomSheet holds no view model reference.
 */
@Composable
fun FoodDetailsBottomSheet(
    foodItem: FoodItemUiModel,
    date: Date,
    timeOfDay: TimeOfDay,
    forceRefresh: () -> Unit,
    // Scoped to the activity, so the sheet flag and edited recipe are shared with anything else
    // using this view model there. A fragment hands in its own: inside a fragment's view,
    // mavericks-compose 3.0.1's mavericksActivityViewModel gives one scoped to that fragment.
    viewModel: MyDayMoleFoodViewModel = mavericksActivityViewModel(),
) {
    // Used only for the sheet-closed events sent when the sheet is dismissed.
    val analytics = getAppComponent(LocalContext.current).analytics()

    // The same instance is passed to DetailsBottomSheet for showing the sheet and to
    // hideMealLogBottomSheet for hiding it.
    val foodContent: FoodContent = rememberFoodContent()
    val showMealLogBottomSheet = viewModel.collectAsState(MyDayMoleFoodViewModel.State::showMealLogBottomSheet)
    val cachedRecipe = viewModel.collectAsState(MyDayMoleFoodViewModel.State::editedRecipe)

    // Recomputed only when the sheet flag changes: a true flag gives false, so no dialog while the
    // sheet is up, and a false flag gives true. Example: editedRecipe holds a recipe and the sheet
    // closes; the flag drops to false, this becomes true, and the dialog shows until Confirm
    // dispatches UpdateCachedRecipe(null).
    val shouldShowEditRecipeAlertDialog = remember(showMealLogBottomSheet.value) {
        mutableStateOf(!showMealLogBottomSheet.value)
    }

    // The dialog needs both the remembered flag and a cached recipe, so with nothing cached it
    // stays hidden even while the sheet is closed.
    DetailsBottomSheet(
        foodContent = foodContent,
        foodItem = foodItem,
        recipe = cachedRecipe.value,
        date = date,
        timeOfDay = timeOfDay,
        shouldShowEditRecipeAlertDialog = shouldShowEditRecipeAlertDialog.value && cachedRecipe.value != null,
        showMealLogBottomSheetState = showMealLogBottomSheet.value,
        analytics = analytics,
        forceRefresh = forceRefresh,
        onConfirmButtonClicked = { viewModel.dispatch(MyDayMoleFoodViewModel.Action.UpdateCachedRecipe(null)) },
        onCancelButtonClicked = { viewModel.dispatch(MyDayMoleFoodViewModel.Action.ReloadEditedRecipe(it)) },
        onRecipeEdited = {
            viewModel.dispatch(MyDayMoleFoodViewModel.Action.UpdateCachedRecipe(it))
        },
        onHideMealLogBottomSheet = { hideMealLogBottomSheet(viewModel, foodContent) }
    )
}

/**
 * The flag is cleared before the sheet is hidden. Because the show effect in DetailsBottomSheet is
 * keyed on this flag, resetting it to false lets a later true launch the effect again.
 */
private fun hideMealLogBottomSheet(viewModel: MyDayMoleFoodViewModel, foodContent: FoodContent) {
    viewModel.dispatch(MyDayMoleFoodViewModel.Action.ShowMealLogBottomSheet(false, null))
    foodContent.hideSheet()
}

/**
 * Renders only from its parameters and reports through callbacks. Content is chosen by the first
 * match among isFood, isRecipe, isMeal and isQuickAdd. An item matching none gets empty sheet
 * content and, on dismiss, no analytics event.
 */
@Composable fun DetailsBottomSheet(
    foodContent: FoodContent,
    foodItem: FoodItemUiModel,
    recipe: Recipe?,
    date: Date,
    timeOfDay: TimeOfDay,
    shouldShowEditRecipeAlertDialog: Boolean,
    showMealLogBottomSheetState: Boolean,
    analytics: Analytics,
    forceRefresh: () -> Unit,
    onConfirmButtonClicked: () -> Unit,
    onCancelButtonClicked: (recipe: Recipe) -> Unit,
    onRecipeEdited: (updatedRecipe: Recipe) -> Unit,
    onHideMealLogBottomSheet: () -> Unit
) {
    // Keyed only on the flag, so only a flip relaunches it. The content lambda keeps the item,
    // date, time of day and recipe from the composition that launched it. A flip to false does
    // nothing here, because hiding goes through the hide callback.
    LaunchedEffect(showMealLogBottomSheetState) {
        if (showMealLogBottomSheetState) {
            foodContent.showSheet {
                when {
                    // Tracking and removal both hide the sheet and then refresh; closing only
                    // hides.
                    foodItem.isFood() -> BDSFoodDetailsBottomSheetContent(
                        hasRemoveButton = true,
                        foodItem = foodItem,
                        selectedTimeOfDay = timeOfDay,
                        selectedDate = date,
                        onTrackClicked = { _, _, _ -> onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onRemovedItemDone = { onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onCloseSheet = onHideMealLogBottomSheet
                    )
                    // Saving an edited recipe refreshes without hiding the sheet, unlike the
                    // other exits. Edits go to onRecipeEdited, which the caller caches in the view
                    // model.
                    foodItem.isRecipe() -> RecipeDetailsContent(
                        foodItem = foodItem,
                        hasRemoveButton = true,
                        selectedTimeOfDay = timeOfDay,
                        selectedDate = date,
                        onTrackClicked = { _, _, _ -> onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onRemovedItemDone = { onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onCloseIconClicked = onHideMealLogBottomSheet,
                        onRecipeEdited = onRecipeEdited,
                        onEditRecipeSaved = { forceRefresh.invoke() },
                        editedRecipe = recipe
                    )
                    // Closing hides the sheet without forceRefresh. Every other completion path
                    // hides first and then refreshes.
                    foodItem.isMeal() -> MealDetailsContent(
                        foodItem = foodItem,
                        hasRemoveButton = true,
                        selectedTimeOfDay = timeOfDay,
                        selectedDate = date,
                        onTrackClicked = { _, _, _ -> onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onRemovedItemDone = { onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onCloseIconClicked = onHideMealLogBottomSheet
                    )
                    // Quick add gets no close callback; it leaves through update, removal or the
                    // sheet's own dismiss, and the first two hide and then refresh.
                    foodItem.isQuickAdd() -> QuickAddDetails(
                        foodItem = foodItem,
                        timeOfDay = timeOfDay,
                        date = date,
                        onUpdated = { onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() },
                        onRemoved = { onHideMealLogBottomSheet.invoke(); forceRefresh.invoke() }
                    )
                }
            }
        }
    }

    // When called from FoodDetailsBottomSheet this is true only while recipe is non-null, so the
    // null check in the cancel handler never drops a click there.
    if (shouldShowEditRecipeAlertDialog) {
        EditRecipeAlertDialog(
            onConfirmButtonClicked = { onConfirmButtonClicked.invoke() },
            onCancelButtonClicked = { recipe?.let { onCancelButtonClicked.invoke(it) } }
        )
    }

    // Collected with lifecycle awareness; a null value means no BottomSheet is composed at all.
    val sheetContent = foodContent.bottomSheetManager.content.collectAsStateWithLifecycle().value
    if (sheetContent != null) {
        // The sheet wraps its content height and is pushed down by the top padding.
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                dataType = BottomSheetDataType.Action,
                config = BottomSheetConfig(false),
                onBottomSheetDismissed = {
                    when {
                        // Dismissal logs a sheet-closed event under the screen name for the item
                        // kind, checked in the same order as the content choice. It then always
                        // calls the hide callback, so any dismiss also clears the view model flag.
                        foodItem.isFood() -> {
                            TrackingFlowAnalytics.trackOnSheetClosed(
                                analytics = analytics,
                                screenName = TrackingFlowAnalyticsConstants.FoodDetails.SCREEN_NAME
                            )
                        }
                        foodItem.isRecipe() -> {
                            TrackingFlowAnalytics.trackOnSheetClosed(
                                analytics = analytics,
                                screenName = TrackingFlowAnalyticsConstants.RecipeDetails.SCREEN_NAME
                            )
                        }
                        foodItem.isMeal() -> {
                            TrackingFlowAnalytics.trackOnSheetClosed(
                                analytics = analytics,
                                screenName = TrackingFlowAnalyticsConstants.MealDetails.SCREEN_NAME
                            )
                        }
                        foodItem.isQuickAdd() -> {
                            TrackingFlowAnalytics.trackOnSheetClosed(
                                analytics = analytics,
                                screenName = TrackingFlowAnalyticsConstants.QuickAdd.SCREEN_NAME
                            )
                        }
                    }
                    onHideMealLogBottomSheet.invoke()
                }
            ),
            modifier = Modifier.padding(top = Spacing44.dimen)
        ) {
            // Draws, inside the sheet, whichever composable the content flow currently holds.
            sheetContent.invoke()
        }
    }
}
