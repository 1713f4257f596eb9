/*
 * Builds the food search screen of the tracking flow: a header, a search field with optional
 * barcode and photo shortcuts, and either a recents list or tabbed food and recipe results, with a
 * sheet area drawn on top. Screen data is collected from TrackingViewModel, and user intents go
 * back through viewModel.dispatch as Action values. Sheets open through foodContent.showSheet.
 * They close when the shared dismissed flag is set to true; a LaunchedEffect then hides the sheet,
 * logs the dismissal and resets the flag. The top-level helpers at the end receive the screen's
 * State holders themselves, so their writes show up on the composable's next recomposition. Search
 * analytics go through an AnalyticsSession that is created once the view model supplies a search
 * session id.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.analytics.session
import com.belvarex.bdstrackingflow.details.common.ui.BDSFoodItem
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.bdstrackingflow.details.common.ui.ListTitle
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSMealTimeBottomSheetContent
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.BDSFoodCalculatorContent
import com.belvarex.bdstrackingflow.presentation.ui.components.BottomSheetAnimation
import com.belvarex.bdstrackingflow.presentation.ui.emptyscreens.EmptyBDSSearchScreen
import com.belvarex.bdstrackingflow.presentation.ui.screens.SameAsYesterdayDetails
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.FoodRecentsAnalytics
import com.belvarex.e2etrackingflow.analytics.FoodSearchAnalytics
import com.belvarex.e2etrackingflow.analytics.MealTimePickerAnalytics
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics
import com.belvarex.e2etrackingflow.analytics.SameAsYesterdayAnalytics
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.details.common.util.toLocalDateString
import com.belvarex.e2etrackingflow.details.food.analytics.FoodDetailsAnalytics
import com.belvarex.e2etrackingflow.details.meal.analytics.MealDetailsAnalytics
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsContent
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.e2etrackingflow.domain.FoodSearchTab
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.EditRecipeAlertDialog
import com.belvarex.e2etrackingflow.presentation.SearchAnalyticsResult
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.e2etrackingflow.presentation.ui.search.FoodSearchAppBar
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.trackFoodSearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.trackFoodSearchPerformed
import com.belvarex.e2etrackingflow.utils.BarcodeScannerUtils
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Parameter effects: shouldOpenCalculator only seeds a remembered value that reaches the header as
 * triggerOnCreateFood. onBackPressed is called only after a barcode scan is launched.
 * onQueryChanged receives every change of the search text. isPlateIQFlow drops the recipes tab,
 * the barcode and photo buttons and the same-as-yesterday header, and limits recents to foods.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FoodSearchContent(
    modifier: Modifier = Modifier,
    viewModel: TrackingViewModel,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    shouldOpenCalculator: Boolean = false,
    onBackPressed: () -> Unit = {},
    onQueryChanged: (String) -> Unit,
    isPlateIQFlow: Boolean = false,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val recentFoodsState by viewModel.collectAsState { it.recentFoods }
    // Kept as a State instead of a delegated value, so sheet lambdas and helpers read the
    // selectedDate that is current when they run, not one captured during composition.
    val updateTimeOfDay = viewModel.collectAsState { it.updateTimeOfDay }

    val loading = recentFoodsState.isLoading
    val recentFoodItems = recentFoodsState.foodItems

    // This text drives several things: whether the tabs are shown, the query for load-more
    // requests, the submitted-search analytics and the text passed to the undo snackbar.
    val searchQuery = rememberTextFieldState()
    // This drives the picker's selection. tabIndexState below receives the same index in
    // onSelectedTabChanged and is the copy handed to the analytics code.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // Invoking the collected value unwraps it; the code below treats the result as nullable.
    val trackedYesterday = viewModel.collectAsState { it.trackedYesterday }.value()

    val isLoadingSearchResults = viewModel.collectAsState { it.searchResultsLoading }.value
    val searchResultsUninitialized = viewModel.collectAsState { it.searchResultsUninitialized }.value
    val showRecents = viewModel.collectAsState { it.showRecents }.value
    val foodResults = viewModel.collectAsState { it.foodAndMealResults }.value()
    // Each tab has its own list state, so each keeps its scroll position and each
    // InfiniteListHandler watches its own list.
    val foodAndMealResultsListState = rememberLazyListState()
    val recipeResults = viewModel.collectAsState { it.recipeResults }.value()
    val recipeResultsListState = rememberLazyListState()

    val foodContent = rememberFoodContent()
    val mealTimeBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Whatever the scanner returns is passed to the view model as LoadScannedItem.
    val barcodeScannerLauncher = BarcodeScannerUtils.BarcodeScannerLauncher { arguments ->
        viewModel.dispatch(Action.LoadScannedItem(arguments))
    }

    // Central close request for the sheet area. Anything that sets it to true asks for the sheet
    // to close, and the LaunchedEffect keyed on it hides the sheet and sets it back to false. The
    // State object is kept apart from the delegate so it can be passed to the top-level helpers.
    val isBottomSheetDismissedState = remember { mutableStateOf(false) }
    var isBottomSheetDismissed by isBottomSheetDismissedState
    // Records which details sheet is open, so that sendAnalytics can log the matching dismiss
    // event. clickedOnFoodItem sets it, and it returns to Unknown after logging.
    val foodItemTypeState = remember { mutableStateOf<FoodType>(FoodType.Unknown) }
    var foodItemType by foodItemTypeState
    // Holds edits made in the recipe details sheet. If it is non-null when a dismissal is
    // requested, the edit-recipe dialog is shown before the sheet closes.
    val editedRecipeState = remember { mutableStateOf<Recipe?>(null) }
    var editedRecipe by editedRecipeState
    // Keeps the recipe whose sheet was opened, so the dialog's confirm action can open that sheet
    // again.
    val originRecipeItemState = remember { mutableStateOf<FoodItemUiModel?>(null) }
    var originRecipeItem by originRecipeItemState
    // Example: the user edits a recipe, so editedRecipe is non-null, then presses back, which sets
    // the dismissed flag to true. This value becomes true, the dialog is shown, and the dismissal
    // effect returns early.
    val shouldShowEditRecipeAlertDialog = isBottomSheetDismissed && editedRecipe != null
    // Mirrors selectedTabIndex as an IntState that can be passed to trackFoodRecipeItemClick and
    // read in the search-performed effect.
    val tabIndexState = remember { mutableIntStateOf(0) }
    val tabIndex by tabIndexState
    // Set when the same-as-yesterday sheet opens, so its dismissal gets its own event.
    // sendAnalytics clears it.
    var isSameAsYesterdayBottomSheet by remember { mutableStateOf(false) }
    var isMealTimeBottomSheet by remember { mutableStateOf(false) }
    var isQuickAddBottomSheet by remember { mutableStateOf(false) }
    val loadError = viewModel.collectAsState { it.searchResultsError }.value
    // The State is kept so clickedOnTrackedYesterday can read the latest value while its sheet
    // composes.
    val isGlpState = viewModel.isGlpFlow.collectAsState()
    val isGlp by isGlpState
    // Both experiment flags are read on each recomposition and control the photo shortcut and its
    // icon.
    val isPplSearchShortcutsExp = PhotoTrackingExperiment.isShowingPhotoCapture
    val isPplSearchNewIconExp = PhotoTrackingExperiment.shouldShowNewIcon

    val analytics = context.appComponent.analytics()
    val analyticsState = viewModel.collectAsState { it.analytics }.value()
    // Each remember runs once while this composable stays in the composition, so these wrappers
    // keep the analytics instance from their first composition.
    val foodSearchAnalytics = remember { FoodSearchAnalytics(analytics) }
    val foodDetailsAnalytics = remember { FoodDetailsAnalytics(analytics) }
    val recipeDetailsAnalytics = remember { RecipeDetailsAnalytics(analytics) }
    val mealDetailsAnalytics = remember { MealDetailsAnalytics(analytics) }

    // Defaults for a null analytics state: empty results, an empty list, an empty session id and
    // no new session. The empty id keeps the search screen block below from running.
    val foodsAndMealsSearchAnalytics = analyticsState?.foodAndMeals ?: SearchAnalyticsResult()
    val recipesSearchAnalytics = analyticsState?.recipes ?: SearchAnalyticsResult()
    val searchAnalytics = analyticsState?.searchAnalytics ?: emptyList()
    val searchSessionId = analyticsState?.searchSessionId ?: ""
    val shouldCreateNewSession = analyticsState?.shouldCreateNewSession == true

    // The active search session. It is replaced when the view model asks for a new session, and
    // the helpers read it through this State when an action is reported.
    val analyticsSessionState = remember { mutableStateOf<AnalyticsSession<AnalyticsSession.Type.Search.Event>?>(null) }
    var analyticsSession by analyticsSessionState

    // A null value means no sheet content is set.
    val bottomSheetContent by foodContent.bottomSheetManager.content.collectAsState()
    // Recomputed whenever either key changes. Content that is set while the flag is false shows
    // the overlay. Setting the flag to true hides the overlay at once, even before hideSheet
    // clears the content.
    val isSheetVisible by remember(bottomSheetContent, isBottomSheetDismissed) {
        mutableStateOf(bottomSheetContent != null && !isBottomSheetDismissed)
    }
    // Seeded once with no key, so a later change to the shouldOpenCalculator argument does not
    // reach the header.
    var shouldOpenCalculatorInternal = remember { mutableStateOf(shouldOpenCalculator) }

    // Logs nothing unless a dismissal was requested. It logs the dismiss event for the details
    // sheet type, resets that type, then checks each sheet flag and logs and clears each one that
    // is set. It runs from the dismissal effect after hideSheet.
    fun sendAnalytics() {
        if (!isBottomSheetDismissed) return
        when (foodItemType) {
            FoodType.Food -> foodDetailsAnalytics.trackBottomSheetDismissAction()
            FoodType.Meal -> mealDetailsAnalytics.trackBottomSheetDismissAction()
            FoodType.Recipe -> recipeDetailsAnalytics.trackBottomSheetDismissAction()
            FoodType.Unknown -> Unit
        }
        foodItemType = FoodType.Unknown
        if (isSameAsYesterdayBottomSheet) {
            isSameAsYesterdayBottomSheet = false
            SameAsYesterdayAnalytics.trackBottomSheetDismissAction(analytics)
        }
        if (isMealTimeBottomSheet) {
            isMealTimeBottomSheet = false
            MealTimePickerAnalytics.trackBottomSheetDismissAction(analytics)
        }
        if (isQuickAddBottomSheet) {
            isQuickAddBottomSheet = false
            QuickAddAnalytics.trackBottomSheetDismissAction(analytics)
        }
    }

    // Local wrapper that passes this screen's analytics list and session holder to the top-level
    // function with the same name.
    fun trackSearchAction(
        foodItem: FoodItemUiModel,
        searchAction: SearchAction,
        selectedTab: SelectedTab
    ) {
        trackSearchAction(searchAnalytics, analyticsSessionState, foodItem, searchAction, selectedTab)
    }

    // Reports the submitted search together with the result ids of the current tab.
    fun trackFoodRecipeItemClick() {
        trackFoodRecipeItemClick(foodResults, recipeResults, foodSearchAnalytics, searchQuery, tabIndexState)
    }

    // Local wrapper used by the recipe sheet reopened from the edit dialog. It reports a
    // conversion and finishes the track step through the top-level onTrackAction.
    fun onTrackAction(
        foodItem: FoodItemUiModel,
        searchAction: SearchAction,
        selectedTab: SelectedTab,
        timeOfDay: TimeOfDay = TimeOfDay.UNKNOWN
    ) {
        onTrackAction(viewModel, searchQuery, searchAnalytics, analyticsSessionState, editedRecipeState,
            isBottomSheetDismissedState, foodItem, selectedTab, searchAction, timeOfDay)
    }

    // Binds all the screen state the top-level clickedOnFoodItem needs, so list and calculator
    // callbacks only pass the item.
    fun clickedOnFoodItem(foodItem: FoodItemUiModel) {
        clickedOnFoodItem(focusManager, foodContent, isBottomSheetDismissedState, foodItemTypeState, context, updateTimeOfDay,
            selectedTimeOfDay, isPlateIQFlow, viewModel, searchQuery, searchAnalytics, analyticsSessionState, editedRecipeState,
            originRecipeItemState, analytics, foodItem)
    }

    // The type is reset first, so closing this sheet logs no food, meal or recipe dismiss event.
    // The flag makes sendAnalytics log the same-as-yesterday dismiss event instead.
    fun clickedOnTrackedYesterday() {
        foodItemType = FoodType.Unknown
        isSameAsYesterdayBottomSheet = true
        clickedOnTrackedYesterday(foodContent, analytics, trackedYesterday, selectedTimeOfDay, selectedDate, isGlpState,
            isBottomSheetDismissedState, viewModel)
    }

    // Both tabs share the same callbacks. The add button reports a conversion and dispatches Track
    // straight away without opening a sheet. A row click reports a CLICK, then the submitted
    // search, then opens the details sheet. In the PlateIQ flow the list holds only the foods tab.
    fun createFoodSearchTabs(
        resources: Resources,
        isGlp: Boolean,
        isPlateIQFlow: Boolean,
        header: @Composable () -> Unit
    ): ImmutableList<Tab> {
        val tabs = ArrayList<Tab>()
        val foodTab = Tab(resources.getString(R.string.foods)) {
            FoodList.Lazy(
                items = foodResults ?: emptyList(),
                query = searchQuery.text.toString(),
                isGlp = isGlp,
                state = foodAndMealResultsListState,
                onAddClicked = { item ->
                    trackSearchAction(item, SearchAction.CONVERSION, SelectedTab.FOOD_TAB)
                    viewModel.dispatch(Action.Track(item, isPlateIQFlow = isPlateIQFlow))
                },
                onItemClicked = { item ->
                    trackSearchAction(item, SearchAction.CLICK, SelectedTab.FOOD_TAB)
                    trackFoodRecipeItemClick()
                    clickedOnFoodItem(item)
                },
                header = header
            )
        }
        val recipeTab = Tab(resources.getString(R.string.recipes)) {
            FoodList.Lazy(
                items = recipeResults ?: emptyList(),
                query = searchQuery.text.toString(),
                isGlp = isGlp,
                state = recipeResultsListState,
                onAddClicked = { item ->
                    trackSearchAction(item, SearchAction.CONVERSION, SelectedTab.RECIPE_TAB)
                    viewModel.dispatch(Action.Track(item, isPlateIQFlow = isPlateIQFlow))
                },
                onItemClicked = { item ->
                    trackSearchAction(item, SearchAction.CLICK, SelectedTab.RECIPE_TAB)
                    trackFoodRecipeItemClick()
                    clickedOnFoodItem(item)
                },
                header = header
            )
        }
        tabs.add(foodTab)
        if (!isPlateIQFlow) {
            tabs.add(recipeTab)
        }
        // The picker takes an ImmutableList, so the mutable list is converted before it is
        // returned.
        return tabs.toPersistentList()
    }

    // Loads the next page only when the view model allows it, using the query text at the time of
    // the call. onLoadMoreRecipes below does the same for recipes.
    fun onLoadMoreFoodsAndMeals() {
        if (viewModel.shouldLoadMore) {
            viewModel.dispatch(Action.LoadMoreFoodsAndMeals(searchQuery.text.toString()))
        }
    }

    fun onLoadMoreRecipes() {
        if (viewModel.shouldLoadMore) {
            viewModel.dispatch(Action.LoadMoreRecipes(searchQuery.text.toString()))
        }
    }

    // Back is intercepted only while the overlay is visible; otherwise it goes to the enclosing
    // handlers. Back requests a dismissal and also hides the meal time sheet state.
    if (isSheetVisible) {
        BackHandler {
            isBottomSheetDismissed = true
            scope.launch {
                mealTimeBottomSheetState.hide()
            }
        }
    }

    // The meal time sheet is composed only while its state is visible; the header's meal time
    // action calls show(). Picking a time dispatches the new date and time of day, then requests
    // dismissal and hides the sheet.
    if (mealTimeBottomSheetState.isVisible) {
        BDSMealTimeBottomSheetContent(
            bottomSheetState = mealTimeBottomSheetState,
            preSelectedDate = selectedDate,
            preSelectedMealTime = selectedTimeOfDay,
            onMealTimeUpdated = { updatedDate, timeOfDay ->
                viewModel.dispatch(Action.UpdateTimeOfDay(timeOfDay, updatedDate))
                isBottomSheetDismissed = true
                scope.launch {
                    mealTimeBottomSheetState.hide()
                }
            },
            onCloseClicked = {
                MealTimePickerAnalytics.trackBottomSheetDismissAction(analytics)
                isBottomSheetDismissed = true
                scope.launch {
                    mealTimeBottomSheetState.hide()
                }
            }
        )
    }

    // Runs each time the dismissed flag changes. While the edit dialog is due, it returns and
    // leaves the flag true and the sheet content in place, so the dialog's buttons decide what
    // happens next.
    LaunchedEffect(isBottomSheetDismissed) {
        if (shouldShowEditRecipeAlertDialog) return@LaunchedEffect
        if (isBottomSheetDismissed) {
            foodContent.hideSheet()
            sendAnalytics()
            // Setting the flag back to false means the next request flips it to true again and
            // relaunches this effect.
            isBottomSheetDismissed = false
        }
    }

    // collectLatest turns every snapshot change of the text into a String and forwards it to
    // onQueryChanged.
    LaunchedEffect(searchQuery.text) {
        snapshotFlow { searchQuery.text.toString() }.collectLatest { query ->
            onQueryChanged(query)
        }
    }

    // Search analytics and the session are set up only after the view model provides a non-empty
    // search session id.
    if (searchSessionId.isNotEmpty()) {
        screen(analytics, ScreenName("search")) {
            // The new session is created during composition whenever the view model flags it, and
            // is stored in the shared holder that trackSearchAction reads.
            if (shouldCreateNewSession) {
                analyticsSession = analytics.session(AnalyticsSession.Type.Search(null, searchSessionId))
            }
            // Relaunched whenever the analytics state changes. The final argument compares by
            // identity: it is false only when the current tab maps to RECIPES, and true for any
            // other tab.
            LaunchedEffect(analyticsState) {
                val tabSearchAnalytics = if (FoodSearchTab.fromIndex(tabIndex) == FoodSearchTab.RECIPES) {
                    recipesSearchAnalytics
                } else {
                    foodsAndMealsSearchAnalytics
                }
                trackFoodSearchPerformed(searchAnalytics, foodsAndMealsSearchAnalytics, recipesSearchAnalytics, analyticsSession, tabSearchAnalytics === foodsAndMealsSearchAnalytics)
            }
        }
    }

    // Cancel drops the edits and requests dismissal. Confirm clears the dismissal and opens the
    // recipe details again with the kept edits, so the user can keep editing.
    if (shouldShowEditRecipeAlertDialog) {
        EditRecipeAlertDialog(
            onCancelButtonClicked = {
                editedRecipe = null
                isBottomSheetDismissed = true
            },
            onConfirmButtonClicked = {
                isBottomSheetDismissed = false
                foodContent.showSheet {
                    // If no origin recipe is stored, the reopened sheet has no content.
                    originRecipeItem?.let { recipeItem ->
                        RecipeDetailsContent(
                            foodItem = recipeItem,
                            selectedTimeOfDay = selectedTimeOfDay,
                            selectedDate = updateTimeOfDay.value.selectedDate,
                            onTrackClicked = { trackedItem, _, _ ->
                                onTrackAction(trackedItem, SearchAction.CONVERSION, SelectedTab.RECIPE_TAB)
                            },
                            editedRecipe = editedRecipe,
                            onRecipeEdited = { editedRecipe = it }
                        )
                    }
                }
            }
        )
    }

    // Both handlers get the same view-model loading and error flags. The lambda runs the load-more
    // step, which is also gated on viewModel.shouldLoadMore.
    InfiniteListHandler(
        listState = foodAndMealResultsListState,
        isLoading = isLoadingSearchResults,
        isError = loadError
    ) {
        onLoadMoreFoodsAndMeals()
    }

    InfiniteListHandler(
        listState = recipeResultsListState,
        isLoading = isLoadingSearchResults,
        isError = loadError
    ) {
        onLoadMoreRecipes()
    }

    // Layered box: the screen column is drawn first, and the sheet overlay after it, on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(WWTheme.systemTokens.fillSheet.colorRef, topRoundedCornerShape()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FoodSearchContentHeader(
                modifier = Modifier.padding(horizontal = Spacing8.dimen),
                timeOfDay = selectedTimeOfDay,
                selectedDate = updateTimeOfDay.value.selectedDate,
                isGlp = isGlp,
                isPlateIQ = isPlateIQFlow,
                triggerOnCreateFood = shouldOpenCalculatorInternal.value,
                onQuickAddClicked = {
                    foodContent.showSheet {
                        // QuickAddContent is called with the screen state, and the composable it
                        // returns is invoked inside the sheet.
                        QuickAddContent(searchQuery, analytics, isBottomSheetDismissedState, viewModel, focusManager, selectedTimeOfDay)()
                    }
                },
                onCreateFoodClicked = {
                    foodContent.showSheet {
                        // Exit requests dismissal and drops focus. A created food opens its
                        // details through clickedOnFoodItem, which replaces the calculator in the
                        // sheet.
                        BDSFoodCalculatorContent(
                            onExitClicked = {
                                isBottomSheetDismissed = true
                                focusManager.clearFocus()
                            },
                            onFoodCreated = { createdFood -> clickedOnFoodItem(createdFood) }
                        )
                    }
                },
                onMealTimeClicked = {
                    scope.launch {
                        mealTimeBottomSheetState.show()
                    }
                },
                onDoneClicked = { viewModel.dispatch(Action.OnDoneClicked) },
                onBackClicked = { viewModel.dispatch(Action.OnDoneClicked) }
            )

            val searchModifier = Modifier.padding(WWPaddingValues(Spacing16, Spacing4).paddingValues)
            val searchPlaceholder = stringResource(R.string.search_food)
            // No barcode shortcut is offered in the PlateIQ flow.
            val barcodeButton = if (!isPlateIQFlow) {
                SearchIconButtonModel(
                    WWIcon.Tintable.barcode,
                    stringResource(R.string.nav_barcode_scanner),
                    {
                        // Which event is logged depends on the field: with query text the search
                        // screen's barcode event is logged, and with an empty field the recents
                        // one.
                        if (searchQuery.text.isNotEmpty()) {
                            foodSearchAnalytics.trackBarcodeClicked()
                        } else {
                            FoodRecentsAnalytics.trackBarcodeScannerTapped(analytics)
                        }
                        // Navigation starts in a coroutine, and onBackPressed is called right away
                        // without waiting for it.
                        scope.launch {
                            BarcodeScannerUtils.navigateToBarcodeScannerActivity(context, barcodeScannerLauncher)
                        }
                        onBackPressed()
                    }
                )
            } else {
                null
            }
            // The photo shortcut appears only when the photo capture experiment is on and the flow
            // is not PlateIQ. The second experiment flag chooses the icon.
            val photoButton = if (isPplSearchShortcutsExp && !isPlateIQFlow) {
                val icon = if (isPplSearchNewIconExp) {
                    WWIcon.Tintable.foodScanner
                } else {
                    WWIcon.Tintable.photoCameraSelect
                }
                SearchIconButtonModel(
                    icon,
                    stringResource(R.string.image_tracking),
                    {
                        foodSearchAnalytics.trackNavPhotoTracker()
                        scope.launch {
                            // RouteToPhotoTracking is given the context and time of day, and the
                            // value it returns is invoked here.
                            RouteToPhotoTracking(context, selectedTimeOfDay)()
                        }
                    }
                )
            } else {
                null
            }
            Search(searchQuery, false, searchModifier, barcodeButton, photoButton, placeholder = searchPlaceholder)

            // The tabs appear only once the search field has text.
            AnimatedVisibility(visible = searchQuery.text.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearFocusOnScroll(focusManager),
                    contentAlignment = Alignment.Center
                ) {
                    // The tab list is rebuilt on each recomposition with an empty header, so
                    // result lists have no header row.
                    SegmentedPicker(
                        tabs = createFoodSearchTabs(context.resources, isGlp, isPlateIQFlow) {},
                        type = SegmentedPickerType.Secondary.Leading,
                        selectedTabIndex = selectedTabIndex,
                        contentPadding = WWPaddingValues(top = Spacing4, bottom = Spacing16),
                        onSelectedTabChanged = { index, _ ->
                            selectedTabIndex = index
                            tabIndexState.intValue = index
                        }
                    )
                    // The spinner shares the centered box with the picker and shows while any
                    // search page is loading.
                    if (isLoadingSearchResults) {
                        LoadingSpinner()
                    }
                }
            }

            // Any drag over the content drops focus from the search field.
            Box(modifier = Modifier.clearFocusOnScroll(focusManager)) {
                if (showRecents) {
                    Column {
                        // The empty state appears only when loading has finished and there are no
                        // recents. While recents are loading, the list branch is composed instead.
                        if (!loading && recentFoodItems.isEmpty()) {
                            EmptyStateFullPage(
                                stringResource(R.string.food_search_empty_state_header_bds),
                                stringResource(R.string.food_search_empty_state_description_bds),
                                Modifier.padding(top = Spacing24.dimen),
                                Illustrations.plate
                            )
                        } else {
                            // The same-as-yesterday row needs more than one item. With exactly one
                            // item this is null and the header shows only the recents title.
                            val trackedYesterdayItem = trackedYesterday?.takeIf { it.items.size > 1 }?.foodUiModel
                            val header: @Composable () -> Unit = {
                                if (!isPlateIQFlow && trackedYesterdayItem != null) {
                                    Column {
                                        ListTitle(R.string.foodlog_yesterday_collection_title)
                                        // The force unwrap below holds because
                                        // trackedYesterdayItem is non-null only when
                                        // trackedYesterday is non-null.
                                        SameAsYesterday(
                                            uiModel = trackedYesterdayItem,
                                            viewModel = viewModel,
                                            selectedDate = selectedDate,
                                            trackedYesterday = trackedYesterday!!,
                                            isGlp = isGlp,
                                            onItemClicked = { clickedOnTrackedYesterday() }
                                        )
                                        ListTitle(R.string.recent_tracked_foods_title)
                                    }
                                } else {
                                    ListTitle(R.string.recent_tracked_foods_title)
                                }
                            }
                            // PlateIQ recents keep only items where isFood() is true.
                            val recentsToUse = if (isPlateIQFlow) {
                                recentFoodItems.filter { item -> item.isFood() }
                            } else {
                                recentFoodItems
                            }
                            screen(analytics, ScreenName(TrackingFlowAnalyticsConstants.Recents.SCREEN_NAME)) {
                                FoodList.Lazy(
                                    items = recentsToUse,
                                    isGlp = isGlp,
                                    onAddClicked = { item ->
                                        viewModel.dispatch(Action.Track(item, isPlateIQFlow = isPlateIQFlow))
                                    },
                                    onItemClicked = { item -> clickedOnFoodItem(item) },
                                    header = header
                                )
                            }
                        }
                    }
                } else {
                    // Example: loading has finished, the query is "apple" and both result lists
                    // are null, so this is true. The empty screen still waits until results are no
                    // longer uninitialized.
                    val hasNoSearchResults = !isLoadingSearchResults && (
                        searchQuery.text.isBlank() ||
                            (foodResults.isNullOrEmpty() && recipeResults.isNullOrEmpty())
                        )
                    if (hasNoSearchResults && !searchResultsUninitialized) {
                        EmptyBDSSearchScreen(
                            query = searchQuery.text.toString(),
                            onQuickAdd = {
                                foodContent.showSheet {
                                    QuickAddContent(searchQuery, analytics, isBottomSheetDismissedState, viewModel, focusManager, selectedTimeOfDay)()
                                }
                            }
                        )
                    }
                }
            }
        }

        // Full-size overlay that shows the current sheet content while isSheetVisible is true.
        BottomSheetAnimation(isSheetVisible) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WWTheme.systemTokens.fillSheet.colorRef, topRoundedCornerShape())
                    .clip(topRoundedCornerShape())
                    .pointerInput(Unit) { }
            ) {
                // Invoked with a null-safe call, since the content can be cleared while the
                // overlay is animating out.
                bottomSheetContent?.invoke()
            }
        }
    }
}

/**
 * Outside PlateIQ it shows the app bar, which receives every callback except onBackClicked. In
 * PlateIQ it shows only a back button and a centered title, so only onBackClicked is used.
 */
@Composable
private fun FoodSearchContentHeader(
    modifier: Modifier = Modifier,
    timeOfDay: TimeOfDay,
    selectedDate: Date,
    isGlp: Boolean,
    isPlateIQ: Boolean = false,
    triggerOnCreateFood: Boolean,
    onQuickAddClicked: () -> Unit,
    onCreateFoodClicked: () -> Unit,
    onMealTimeClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    if (!isPlateIQ) {
        FoodSearchAppBar(
            modifier,
            timeOfDay,
            selectedDate,
            isGlp,
            triggerOnCreateFood,
            onMealTimeClicked,
            onDoneClicked,
            onQuickAddClicked,
            onCreateFoodClicked
        )
    } else {
        Box(
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen, vertical = Spacing24.dimen)
                .fillMaxWidth()
        ) {
            IconButton(
                onBackClicked,
                icon = WWIcon.Tintable.arrowLeft,
                type = IconButtonType.SECONDARY_OUTLINED,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Spacing4.dimen),
                contentDescription = stringResource(R.string.back_icon_content_description),
            )
            WWText(
                text = stringResource(R.string.plate_iq_add_food),
                modifier = Modifier.align(Alignment.Center),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.headerSmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The row's add button dispatches TrackYesterdayFoods with the selected date as a local date
 * string and every item tracked yesterday. A tap on the row goes to onItemClicked, which opens the
 * same-as-yesterday sheet.
 */
@Composable
private fun SameAsYesterday(
    uiModel: FoodItemUiModel,
    viewModel: TrackingViewModel,
    selectedDate: Date,
    trackedYesterday: TrackedYesterdayUiModel,
    isGlp: Boolean = false,
    onItemClicked: (FoodItemUiModel) -> Unit
) {
    val radius = WWShape.RoundedCornerShape(Radius.Medium)
    BDSFoodItem(
        uiModel = uiModel,
        modifier = Modifier
            .padding(horizontal = Spacing16.dimen)
            .defaultBorder(shape = radius)
            .clip(radius.shape),
        isGlp = isGlp,
        onAddClicked = {
            viewModel.dispatch(
                Action.TrackYesterdayFoods(
                    selectedDate.toLocalDateString(),
                    trackedYesterday.items
                )
            )
        },
        onItemClicked = onItemClicked
    )
}

/**
 * Large radius on the top corners and square bottom corners. Both the screen column and the sheet
 * overlay use it.
 */
private fun topRoundedCornerShape(): RoundedCornerShape {
    return WWShape.RoundedCornerShape(
        topStart = Radius.Large,
        topEnd = Radius.Large,
        bottomStart = Radius.None,
        bottomEnd = Radius.None
    ).shape
}

/**
 * motionEventSpy observes events without consuming them, so scrolling still works. Every
 * ACTION_MOVE clears focus, which can happen many times in one drag.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun Modifier.clearFocusOnScroll(focusManager: FocusManager) =
    this.motionEventSpy { motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            focusManager.clearFocus()
        }
    }

/** The screen's search action report, top-level so that its list callbacks can call it too. */
internal fun trackSearchAction(
    searchAnalytics: List<SearchAnalytic>,
    analyticsSessionState: State<AnalyticsSession<AnalyticsSession.Type.Search.Event>?>,
    foodItemUiModel: FoodItemUiModel,
    action: SearchAction,
    selectedTab: SelectedTab,
) {
    // The session is read from the State at call time, so actions reported after a new session is
    // created go to that new session.
    trackFoodSearchAction(
        foodItemUiModel.overallPosition,
        action,
        searchAnalytics,
        foodItemUiModel.searchFoodAnalytics,
        analyticsSessionState.value,
        selectedTab
    )
}

/** The screen's step after an item is tracked, top-level so that its sheet callbacks can call it too. */
internal fun onTrackAction(
    viewModel: TrackingViewModel,
    searchQuery: TextFieldState,
    searchAnalytics: List<SearchAnalytic>,
    analyticsSessionState: State<AnalyticsSession<AnalyticsSession.Type.Search.Event>?>,
    editedRecipeState: MutableState<Recipe?>,
    isBottomSheetDismissedState: MutableState<Boolean>,
    foodItem: FoodItemUiModel,
    selectedTab: SelectedTab,
    searchAction: SearchAction,
    timeOfDay: TimeOfDay = TimeOfDay.UNKNOWN,
) {
    // Order: report the conversion, reset any scanned item, record the tracked item with its time
    // of day, reload recents, then show the undo snackbar with the current query.
    trackSearchAction(searchAnalytics, analyticsSessionState, foodItem, searchAction, selectedTab)
    viewModel.dispatch(Action.ResetScannedItem)
    viewModel.dispatch(Action.JustTrackedItem(foodItem, timeOfDay))
    viewModel.dispatch(Action.LoadRecents())
    viewModel.dispatch(Action.ShowUndoSnackbar(searchQuery.text.toString()))
    // The edits are cleared before dismissal is requested, so the dismissal effect hides the sheet
    // instead of showing the edit-recipe dialog.
    editedRecipeState.value = null
    isBottomSheetDismissedState.value = true
}

/** Reports the submitted search together with the result ids of the current tab (the screen's step, top-level for its tab callbacks). */
internal fun trackFoodRecipeItemClick(
    foodResults: List<FoodItemUiModel>?,
    recipeResults: List<FoodItemUiModel>?,
    foodSearchAnalytics: FoodSearchAnalytics,
    searchQuery: TextFieldState,
    tabIndexState: IntState,
) {
    // Nothing is reported until both result lists are present.
    if (foodResults == null) return
    if (recipeResults == null) return
    val tab = FoodSearchTab.fromIndex(tabIndexState.intValue)
    // Only the active tab's count and ids are sent; the other tab's values are null. Example: on
    // FOODS with three results whose ids are 7, null and 7, the count is 3 and the ids are {7},
    // while both recipe values are null.
    foodSearchAnalytics.trackSearchSubmitted(
        searchQuery.text.toString(),
        foodResults.size.takeIf { tab == FoodSearchTab.FOODS },
        foodResults.mapNotNull { it.id }.toSet().takeIf { tab == FoodSearchTab.FOODS },
        recipeResults.size.takeIf { tab == FoodSearchTab.RECIPES },
        recipeResults.mapNotNull { it.id }.toSet().takeIf { tab == FoodSearchTab.RECIPES }
    )
}

/** Opens the clicked item's details sheet (the screen's step, top-level for its click callbacks). */
internal fun clickedOnFoodItem(
    focusManager: FocusManager,
    foodContent: FoodContent,
    isBottomSheetDismissedState: MutableState<Boolean>,
    foodItemTypeState: MutableState<FoodType>,
    context: Context,
    updateTimeOfDay: State<UpdateTimeOfDay>,
    selectedTimeOfDay: TimeOfDay,
    isPlateIqFlow: Boolean,
    viewModel: TrackingViewModel,
    searchQuery: TextFieldState,
    searchAnalytics: List<SearchAnalytic>,
    analyticsSessionState: State<AnalyticsSession<AnalyticsSession.Type.Search.Event>?>,
    editedRecipeState: MutableState<Recipe?>,
    originRecipeItemState: MutableState<FoodItemUiModel?>,
    analytics: Analytics,
    foodItemUiModel: FoodItemUiModel,
) {
    // The flag is cleared first so the new sheet shows even if an earlier dismissal left it true.
    // Focus is then dropped from the search field, and the item type is recorded for dismissal
    // analytics.
    isBottomSheetDismissedState.value = false
    focusManager.clearFocus()
    foodItemTypeState.value = foodItemUiModel.foodType
    // Shared track step for every details sheet. It always reports a conversion, and only the tab
    // label changes between sheets.
    val trackItem = { trackedItem: FoodItemUiModel, selectedTab: SelectedTab, timeOfDay: TimeOfDay ->
        onTrackAction(viewModel, searchQuery, searchAnalytics, analyticsSessionState, editedRecipeState,
            isBottomSheetDismissedState, trackedItem, selectedTab, SearchAction.CONVERSION, timeOfDay)
    }
    // The content is chosen by the item's kind. An item that is not a food, recipe or meal leaves
    // the sheet empty.
    foodContent.showSheet {
        if (foodItemUiModel.isFood()) {
            screen(
                context.appComponent.analytics(),
                ScreenName(TrackingFlowAnalyticsConstants.FoodDetails.SCREEN_NAME)
            ) {
                BDSFoodDetailsBottomSheetContent(
                    selectedDate = updateTimeOfDay.value.selectedDate,
                    isPlateIQFlow = isPlateIqFlow,
                    foodItem = foodItemUiModel,
                    selectedTimeOfDay = selectedTimeOfDay,
                    onTrackClicked = { trackedItem, _, timeOfDay ->
                        trackItem(trackedItem, SelectedTab.FOOD_TAB, timeOfDay)
                    },
                    onCloseSheet = { isBottomSheetDismissedState.value = true }
                )
            }
        } else if (foodItemUiModel.isRecipe()) {
            // This is written whenever the sheet content composes, so the edit dialog can reopen
            // this recipe.
            originRecipeItemState.value = foodItemUiModel
            RecipeDetailsContent(
                foodItem = foodItemUiModel,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = updateTimeOfDay.value.selectedDate,
                onTrackClicked = { trackedItem, _, timeOfDay ->
                    trackItem(trackedItem, SelectedTab.RECIPE_TAB, timeOfDay)
                },
                isParentSearchScreen = true,
                onRecipeEdited = { editedRecipeState.value = it },
                onCloseIconClicked = { isBottomSheetDismissedState.value = true }
            )
        } else if (foodItemUiModel.isMeal()) {
            // The meal sheet logs its own dismiss event and resets the type to Unknown, so
            // sendAnalytics does not log a second meal dismissal.
            MealDetailsContent(
                foodItem = foodItemUiModel,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = updateTimeOfDay.value.selectedDate,
                onTrackClicked = { trackedItem, _, timeOfDay ->
                    trackItem(trackedItem, SelectedTab.FOOD_TAB, timeOfDay)
                },
                onCloseIconClicked = {
                    MealDetailsAnalytics(analytics).trackBottomSheetDismissAction()
                    foodItemTypeState.value = FoodType.Unknown
                    isBottomSheetDismissedState.value = true
                }
            )
        }
    }
}

/** Opens the same-as-yesterday sheet (the screen's step, top-level for its click callback). */
internal fun clickedOnTrackedYesterday(
    foodContent: FoodContent,
    analytics: Analytics,
    trackedYesterday: TrackedYesterdayUiModel?,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    isGlpState: State<Boolean>,
    isBottomSheetDismissedState: MutableState<Boolean>,
    viewModel: TrackingViewModel,
) {
    // When there is no tracked-yesterday data, the sheet is shown with no content. Tracking or
    // hiding both request dismissal, and tracking also dispatches every item from yesterday for
    // the selected date.
    foodContent.showSheet {
        screen(analytics, SameAsYesterdayAnalytics.screenName) {
            trackedYesterday?.let { yesterday ->
                SameAsYesterdayDetails(
                    trackedYesterdayUiModel = yesterday,
                    selectedTimeOfDay = selectedTimeOfDay,
                    selectedDate = selectedDate,
                    isGlp = isGlpState.value,
                    onTracked = {
                        viewModel.dispatch(
                            Action.TrackYesterdayFoods(selectedDate.toLocalDateString(), yesterday.items)
                        )
                        isBottomSheetDismissedState.value = true
                    },
                    onHideClicked = { isBottomSheetDismissedState.value = true }
                )
            }
        }
    }
}
