/*
 * Renders the scanned-foods tab: a search field above a paged list of earlier scans, with an empty
 * state, a no-results state and a loading spinner. ScannedFoodsViewModel supplies the full list,
 * the filter result, the loading flag and the track-success flag. TrackingViewModel supplies the
 * selected date and time of day. User input goes back as dispatched actions: typing filters the
 * list, swiping removes an item, the add button tracks an item or passes it to an ingredient
 * callback, and tapping a row opens DetailsBottomSheetActivity. The tapped item is remembered so
 * that the activity's result can refer to it, and the result code decides which callback or
 * removal runs.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.util.fastDistinctBy
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.screen
import com.belvarex.analytics.ScreenName
import com.belvarex.bdstrackingflow.details.common.ui.BDSLoadingSpinner
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.toArgumentsWithTrackableItem
import com.belvarex.e2etrackingflow.details.toFoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel
import com.belvarex.food.R
import com.belvarex.food.bdsbarcodescanner.presentation.BarcodeScreenAnalytics
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods.emptystates.ScannedFoodsEmptyView
import com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods.emptystates.ScannedFoodsNoResultsView
import com.belvarex.food.bdsbarcodescanner.utils.getSnackBarMessage
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.WWPaddingValues
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The opt-in is needed for motionEventSpy, which the list container uses to dismiss the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScannedFoodsTab(
    isTabVisible: Boolean,
    onFoodTrackSuccess: ((date: Date, timeOfDay: TimeOfDay) -> Unit)?,
    onScannerTabSelected: () -> Unit,
    scannerType: ScannerType = ScannerType.StandardScanner,
    scannedFoodsViewModel: ScannedFoodsViewModel = mavericksViewModel(),
    trackingViewModel: TrackingViewModel = mavericksViewModel(),
    onAddIngredient: (FoodItemUiModel, Float, Portion?) -> Unit,
    onQuickAddIngredient: (FoodItemUiModel) -> Unit,
) {

    // This returns before any remember call, so while the tab is hidden nothing below is composed.
    // Remembered search text, list position and clicked item are then dropped, and the initial
    // load effect runs again each time the tab reappears.
    if (!isTabVisible) return
    val context = LocalContext.current
    val appComponent = context.getAppComponent()
    val analytics = appComponent.analytics()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val searchQuery = rememberTextFieldState()

    val justTrackedItem = trackingViewModel.collectAsState { it.justTrackedItem }.value
    val scannedFoodsState by scannedFoodsViewModel.collectAsState()
    val timeOfDayState = trackingViewModel.collectAsState { it.updateTimeOfDay }.value
    val isGlp by scannedFoodsViewModel.isGlpFlow.collectAsState()
    val trackSuccessState by scannedFoodsViewModel.collectAsState { it.trackScannedFoodSuccess }
    // The date and time of day are read during composition. The callbacks and effects below
    // capture them, so they report the selection as of the latest recomposition.
    val selectedDate = timeOfDayState.selectedDate
    val selectedTimeOfDay = timeOfDayState.selectedTimeOfDay

    // Both lists can be null; the code below checks scannedFoods for null and uses isNullOrEmpty
    // on filteredScannedFoods.
    val scannedFoods = scannedFoodsState.scannedFoods()
    val filteredScannedFoods = scannedFoodsState.filteredScannedFoods()


    val scannedFoodsListState: LazyListState = rememberLazyListState()

    // on clicking scanned item
    var clickedScannedFoodItem by remember { mutableStateOf<FoodItemUiModel?>(null) }


    // Builds the success toast text from the time of day using the ResetSnackbar state. Both the
    // track-success effect and the details result call it.
    fun showMyDayToast(day: TimeOfDay) {
        ToastManager.showToast(day.getSnackBarMessage(context, SnackBarState.ResetSnackbar), toastType = ToastType.Success)
    }


    // The Unit key makes this run once each time the tab enters composition. It needs the context
    // because the load action carries it.
    LaunchedEffect(Unit ) {
        scannedFoodsViewModel.dispatch(Action.LoadScannedFoods(context))
    }

    // Because the effect is keyed on the flag and acts only on true, the callback and toast fire
    // once for each change to true. They do not fire when the flag resets to false.
    LaunchedEffect(trackSuccessState) {
        if(trackSuccessState) {
            onFoodTrackSuccess?.invoke(selectedDate, selectedTimeOfDay)
            showMyDayToast(selectedTimeOfDay)
        }
    }

    // region - details
    val detailsBottomSheetActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The details activity reports its outcome through the result code, and each branch
            // handles one code. Any other code is ignored.
            when (it.resultCode) {
                // Success is reported only when the returned intent carries extras. A result
                // without data, or with data but no extras, does nothing.
                1003 -> {
                    it.data?.let { intent ->
                        if (intent.extras != null) {
                            onFoodTrackSuccess?.invoke(selectedDate, selectedTimeOfDay)
                            showMyDayToast(day = selectedTimeOfDay)
                        }
                    }
                }
                1098 -> {
                    // This depends on onItemClicked having stored the item before launching the
                    // activity. If nothing was stored, the removal is skipped.
                    clickedScannedFoodItem?.let {
                        scannedFoodsViewModel.dispatch(Action.RemoveScannedFoodItem(context, it))
                    }
                }
                2000 -> {
                    // Ingredient with its portion and serving
                    val extras = it.data?.extras
                    if (extras != null) {
                        val ingredient =
                            extras.getParcelable<Arguments>("INGREDIENT_UI_MODEL")
                        val ingredientPortion = extras.getParcelable<Portion>(
                            "INGREDIENT_UI_MODEL_PORTION",
                        )
                        // Bundle.getFloat returns 0f when the key is absent, so a missing serving
                        // arrives as zero rather than failing.
                        val ingredientServing =
                            extras.getFloat("INGREDIENT_UI_MODEL_SERVING")
                        // Both the ingredient and its portion are required. If either one is
                        // missing, the result is dropped without a callback.
                        if (ingredient != null && ingredientPortion != null) {
                            onAddIngredient(
                                ingredient.toFoodItemUiModel(),
                                ingredientServing,
                                ingredientPortion,
                            )
                        }
                    }
                }
                2001 -> {
                    // Quick-added ingredient, without portion or serving
                    val extras = it.data?.extras
                    if (extras != null) {
                        val ingredient =
                            extras.getParcelable<Arguments>("INGREDIENT_UI_MODEL")
                        // A quick add needs only the ingredient, and the callback takes no serving
                        // or portion.
                        if(ingredient != null) {
                            onQuickAddIngredient(ingredient.toFoodItemUiModel())
                        }
                    }
                }
            }
        }
    // endregion

    // region - search
    LaunchedEffect(searchQuery.text) {
        // Each text change dispatches FilterScannedFoods with the current query and the full
        // scannedFoods list captured at that composition. Clearing the field therefore dispatches
        // an empty query as well.
        snapshotFlow { searchQuery.text }.collectLatest {
            scannedFoodsViewModel.dispatch(Action.FilterScannedFoods(scannedFoods, searchQuery.text.toString()))
        }
    }
    // endregion

    analytics.screen(ScreenName(BarcodeScreenAnalytics.SCANNED_FOODS.value)) {
        // The Box stacks the loading spinner, declared after the column, on top of the search
        // field and list.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WWTheme.systemTokens.fillSheet.colorRef),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The barcode button on the right of the search field leaves this tab through
                // onScannerTabSelected instead of searching.
                Search(
                    state = searchQuery,
                    modifier = Modifier.padding(WWPaddingValues(Spacing16, Spacing4).paddingValues),
                    rightIconButton = SearchIconButtonModel(
                        icon = WWIcon.Tintable.barcode,
                        contentDescription = stringResource(R.string.nav_barcode_scanner),
                        onClick = {
                            onScannerTabSelected.invoke()
                        },
                    ),
                    placeholder = stringResource(R.string.search_for_food),
                    showCancelButton = false,
                )
                Spacer(Spacing12.dimen)
                // motionEventSpy only observes touches and does not consume them. Any touch in the
                // list area clears focus and hides the keyboard, while scrolling and clicks still
                // reach the list.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .motionEventSpy {
                            // Dismiss the keyboard
                            focusManager.clearFocus()
                        }
                        .background(WWTheme.systemTokens.fillSheet.colorRef),
                ) {
                    val query = searchQuery.text.toString()
                    // The list appears only when the filter result is non-empty. With an empty
                    // query, the full scannedFoods list is shown if it is non-null. With a query
                    // such as "oat", the filtered list is shown.
                    if (!filteredScannedFoods.isNullOrEmpty()) {
                        val items =
                            (if (scannedFoods != null && query.isEmpty()) scannedFoods else filteredScannedFoods).orEmpty()
                        // Only the first item for each id is kept, so an id that appears more than
                        // once yields a single row.
                        val itemsById = items.fastDistinctBy { it.id }
                        FoodList.Lazy(
                            items = itemsById,
                            swipeBackground = SwipeBackground.RemoveSwipeBg,
                            onItemDeleted = {
                                scannedFoodsViewModel.dispatch(Action.RemoveScannedFoodItem(context, it))
                            },
                            query = query,
                            isGlp = isGlp,
                            state = scannedFoodsListState,
                            onAddClicked = { foodItem ->
                                if (scannerType == ScannerType.BdsIngredientScanner) {
                                    // The ingredient scanner does not track the item here. It
                                    // hands the item to the caller as a quick-added ingredient.
                                    onQuickAddIngredient(foodItem)
                                } else {
                                    // Otherwise the item is tracked through the scanned-foods view
                                    // model. TrackingViewModel is also told about it as a scanned
                                    // item for the current time of day. Success then comes back
                                    // through trackScannedFoodSuccess and the effect above.
                                    scannedFoodsViewModel.dispatch(Action.TrackScannedFoodItem(foodItem))
                                    trackingViewModel.dispatch(
                                        com.belvarex.e2etrackingflow.presentation.Action.JustTrackedItem(
                                            foodItem, selectedTimeOfDay, isScannedFoodItem = true,
                                        ),
                                    )
                                }
                            },
                            onItemClicked = { foodItem ->
                                clickedScannedFoodItem = foodItem
                                routeToDetailsBottomSheetActivity(
                                    type = scannerType,
                                    context = context,
                                    scope = scope,
                                    launcher = detailsBottomSheetActivityLauncher,
                                    model = foodItem,
                                )
                            },
                        )
                    } else if (!filteredScannedFoods.isNullOrEmpty()) {
                    } else if (query.isNotBlank()) {
                        // This is reached when there are no filtered results and the query has
                        // visible text.
                        ScannedFoodsNoResultsView(query = query)
                    } else {
                        // With no results and a blank query, the empty state's button sends the
                        // user to the scanner tab.
                        ScannedFoodsEmptyView(ctaButtonOnClick = { onScannerTabSelected() })
                    }
                }
            }
            // The spinner overlays the content during any load, including paging, because both
            // paths read the same isLoading flag.
            if(scannedFoodsState.isLoading) {
                BDSLoadingSpinner(size = Spacing36)
            }
        }

        // The handler receives the list state and the loading flag, and its callback asks the view
        // model for the next page.
        com.belvarex.community.common.compose.InfiniteListHandler(
            listState = scannedFoodsListState,
            isLoading = scannedFoodsState.isLoading,
        ) {
            scannedFoodsViewModel.dispatch(Action.LoadMoreScannedFoods)
        }
    }
}

/**
 * Builds the details intent for the tapped food and starts it through the launcher. The launcher's
 * callback in ScannedFoodsTab handles the result.
 */
internal fun routeToDetailsBottomSheetActivity(
    type: ScannerType,
    context: Context,
    scope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    model: FoodItemUiModel,
) {
    // Tracking and food-info loading are always enabled. Ingredient mode is turned on only for
    // BdsIngredientScanner, matching the add-button branch in the list.
    val intent = DetailsBottomSheetActivity.getIntent(
        context = context,
        arguments = model.toArgumentsWithTrackableItem(),
        enableTrackAction = true,
        loadFoodInfo = true,
        isForIngredient = type == ScannerType.BdsIngredientScanner,
    )
    // The launch runs as a coroutine on the caller's composition scope, not inline in the click
    // handler.
    scope.launch {
        launcher.launch(intent)
    }
}
