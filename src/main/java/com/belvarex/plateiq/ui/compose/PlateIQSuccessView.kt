/*
 * Shows a list of food items, lets the user select, delete or open each one, and tracks the
 * selected items through the shared TrackingViewModel. PlateIQSuccessView owns a mutable snapshot
 * list built from the incoming items, and the click lambdas edit that list directly. It derives
 * the button state and point total from that list and passes everything to
 * PlateIQSuccessViewInternal, which lays out a bottom Track button, a detail bottom sheet and the
 * food list. Tracking dispatches TrackFoodsList, and the view model's snackBar value then moves
 * through Loading and Success, which sets the spinner and picks the toast and follow-up action. On
 * every resume, foods collected from the view model's added-foods flow are merged into the list.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.alerts.toast.ToastController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.BottomSheetFoundation
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackedFoodSnackbarHelper
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import com.belvarex.plateiq.R
import com.belvarex.plateiq.analytics.PlateIQAnalytics
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import kotlinx.coroutines.CoroutineScope

/**
 * The analytics default is resolved from the app component of the current Context only when the
 * caller passes none.
 */
@Composable
fun PlateIQSuccessView(
    foodList: List<FoodItemUiModel>,
    photoExtractionId: () -> String,
    screenAnalytics: PlateIQAnalytics,
    isFromFoodSearch: Boolean,
    shouldShowAddFlow: () -> Boolean,
    onDismissClicked: () -> Unit,
    analytics: Analytics = LocalContext.current
        .getAppComponent()
        .analytics()
) {

    // The view model's State supplies snackBar, updateTimeOfDay and trackedMealTime, which are
    // read below, and its flows supply added foods and the GLP flag.
    val trackingViewModel = mavericksViewModel<TrackingViewModel, State>()

    // The list is remembered without a key, so it survives recompositions and stays the only
    // source for selection and deletion; new input only appends to it.
    val foodUiModels = remember {
        mutableStateListOf<FoodItemUiModel>()
    }

    // Runs when foodList changes. It appends only items not equal to one already held, so edits
    // made in foodUiModels survive recompositions and first-seen order is kept.
    remember(foodList) {
        for (item in foodList) {
            if (!foodUiModels.contains(item)) foodUiModels.add(item)
        }
    }

    // This is a State delegate, so the resume observer below reads its current value at the moment
    // of resume rather than a copy taken when the effect started.
    val addedFoods by trackingViewModel.getAddedFoodsFlow().collectAsState()
    // derivedStateOf reads the snapshot list, so this recomputes only when the list contents
    // change and is true when at least one item is selected.
    val isTrackButtonEnabled by remember {
        derivedStateOf {
            foodUiModels.filter { it.isSelected }.isNotEmpty()
        }
    }
    // Sums points over the selected items only, e.g. selected items worth 3 and 5 give 8, which
    // appears in the track button text unless isGlp.
    val totalSelectedPoints by
        remember { derivedStateOf { foodUiModels.filter { it.isSelected }.sumOf { it.points } } }

    // Set only by the first snackbar effect: true while snackBar is Loading, false once it is
    // Success.
    var isTrackLoading by remember {
        mutableStateOf(false)
    }
    val foodContent = rememberFoodContent()
    // Holds the retry toast built by the second snackbar effect and is handed to FoodList as
    // toastDetails.
    var toastData by remember {
        mutableStateOf<ToastData?>(null)
    }

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Kept as a State object, not only as a delegate, because SelectedFoodSheetContent receives it
    // and can flip the sheet flag itself.
    val showBottomSheetState = remember { mutableStateOf(false) }
    var showBottomSheet by showBottomSheetState
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    // snackbarState is an Async value, and both LaunchedEffects below restart each time it
    // changes.
    val snackbarState = trackingViewModel.collectAsState { it.snackBar }.value
    val timeOfDayState by trackingViewModel.collectAsState { it.updateTimeOfDay }

    // The date and time of day are read on each recomposition and feed the track action and the
    // item sheet.
    val selectedDate = timeOfDayState.selectedDate
    val selectedTimeOfDay = timeOfDayState.selectedTimeOfDay
    // Kept as a State so the effect reads .value when it builds the message.
    val trackedMealTime = trackingViewModel.collectAsState { it.trackedMealTime }
    val isGlp by trackingViewModel.isGlpFlow.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Not remembered, so a new helper is built lazily on first use in each composition pass.
    val trackedFoodSnackbarHelper by lazy { TrackedFoodSnackbarHelper(trackingViewModel) }

    // The observer is registered once per lifecycle owner and removed on dispose. On every
    // ON_RESUME it appends added foods that are not already present, then dispatches PlateIQClear,
    // even when nothing was appended.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Add foods from addedFoods which are not yet in foodUiModels
                for (item in addedFoods) {
                    if (!foodUiModels.contains(item)) foodUiModels.add(item)
                }
                trackingViewModel.dispatch(Action.PlateIQClear)
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    //Bind States
    LaunchedEffect(snackbarState) {
        // Any Success ends the loading state. UndoSnackbar also calls onDismissClicked before its
        // dispatch, and other values do nothing here.
        if (snackbarState is Success) {
            isTrackLoading = false
            // Invoking the Async returns the SnackBarState held by the Success.
            when (snackbarState()) {
                SnackBarState.TrackSnackbar -> {
                    trackingViewModel.dispatch(Action.ShowTrackSnackbar())
                }
                SnackBarState.UndoSnackbar -> {
                    onDismissClicked.invoke()
                    trackingViewModel.dispatch(Action.ShowUndoSnackbar())
                }
                SnackBarState.RetrySnackbar -> {
                    trackingViewModel.dispatch(Action.ShowRetrySnackbar())
                }
                else -> {}
            }
        } else if (snackbarState is Loading) {
            // Loading turns on the spinner in the track button.
            isTrackLoading = true
        }
    }
    //Track Snack Bar Showup
    LaunchedEffect(snackbarState) {
        // A ResetSnackbar value is skipped, so the reset dispatched in the success path does not
        // trigger a second toast.
        if (snackbarState is Success && snackbarState() !is SnackBarState.ResetSnackbar) {
            // The meal time falls back to the selected time of day when the tracked one is
            // UNKNOWN, e.g. UNKNOWN with a selected lunch gives lunch.
            val snackbarMessage = trackedFoodSnackbarHelper.getSnackBarMessage(
                context,
                snackbarState(),
                if (trackedMealTime.value != TimeOfDay.UNKNOWN) trackedMealTime.value else selectedTimeOfDay
            )
            // On retry, any visible snackbar is dismissed first. The toast's action calls
            // onDismissClicked and dispatches ShowRetrySnackbar.
            if (snackbarState() is SnackBarState.RetrySnackbar) {
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                toastData = ToastData(
                    message = snackbarMessage,
                    toastType = if (snackbarState() is SnackBarState.RetrySnackbar) ToastType.Error else ToastType.Success,
                    withAction = true,
                    onToastActionClicked = {
                        onDismissClicked.invoke()
                        trackingViewModel.dispatch(Action.ShowRetrySnackbar())
                    }
                )
                toastData?.let {
                    // The toast is shown through the scaffold's snackbar host for a short
                    // duration, and the action callback runs only when the result is
                    // ActionPerformed.
                    ToastController(coroutineScope).showToast(
                        scaffoldState, it.message, it.actionLabel, SnackbarDuration.Short
                    ) { result ->
                        if (result == SnackbarResult.ActionPerformed) it.onToastActionClicked?.invoke()
                    }
                }
            } else {
                // After any other success, a global success toast is shown, the snackbar is reset,
                // and then the flow either closes (coming from food search) or clears state.
                ToastManager.showToast(
                    snackbarMessage,
                    toastType = ToastType.Success
                )
                trackingViewModel.dispatch(Action.ResetSnackbar)
                if (isFromFoodSearch) {
                    trackingViewModel.dispatch(Action.OnSuccessClose)
                } else {
                    trackingViewModel.dispatch(Action.ClearState)
                }
            }
        }
    }

    // onTrackClicked hides the sheet and dispatches TrackFoodsList with the selected items, date
    // and time of day. It then logs analytics with selected and all item ids, dropping null or
    // blank ids, and with trackingPortionAltered always false.
    PlateIQSuccessViewInternal(
        bottomSheetScaffoldState = bottomSheetScaffoldState,
        scaffoldState = scaffoldState,
        foodContent = foodContent,
        coroutineScope = coroutineScope,
        foodList = foodUiModels,
        isGlp = isGlp,
        toastData = toastData,
        analytics = analytics,
        isTrackButtonEnabled = isTrackButtonEnabled,
        totalSelectedPoints = totalSelectedPoints,
        isTrackLoading = isTrackLoading,
        selectedTimeOfDay = selectedTimeOfDay,
        shouldShowAddFlow = shouldShowAddFlow,
        onBottomSheetDismissed = {
            showBottomSheet = false
            foodContent.hideSheet()
        },
        onItemClicked = { selectedItem ->
            showBottomSheet = true
            foodContent.showSheet(
                SelectedFoodSheetContent(
                    selectedItem,
                    selectedTimeOfDay,
                    foodContent,
                    foodUiModels,
                    showBottomSheetState
                )
            )
        },
        onAddClicked = { foodItem ->
            // Toggle the selection of the matching item, keeping its position in the list
            for (item in foodUiModels) {
                // The item is matched by id. Its replacement takes its negated isSelected from the
                // passed foodItem, not from the stored item.
                if (item.id == foodItem.id) {
                    // indexOf finds the first element equal to the stored item, and the copy is
                    // re-added at that same index, e.g. position 2 stays 2.
                    val index = foodUiModels.indexOf(item)
                    foodUiModels.remove(item)
                    foodUiModels.add(index, foodItem.copy(isSelected = !foodItem.isSelected))
                    // Returning right after the change stops the loop over a list it has just
                    // modified. If no id matches, the handler throws NoSuchElementException.
                    return@PlateIQSuccessViewInternal
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        },
        onDeleteClicked = { foodItem ->
            for (item in foodUiModels) {
                // Only the first item with the matching id is removed. If no id matches,
                // NoSuchElementException is thrown.
                if (item.id == foodItem.id) {
                    foodUiModels.remove(item)
                    return@PlateIQSuccessViewInternal
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        },
        onTrackClicked = {
            showBottomSheet = false
            foodContent.hideSheet()
            val selectedFDCIds = foodUiModels.filter { it.isSelected }

            trackingViewModel.dispatch(
                Action.TrackFoodsList(
                    date = selectedDate,
                    timeOfDay = selectedTimeOfDay,
                    foodItems = selectedFDCIds
                )
            )
            // Track Screen Events
            screenAnalytics.trackTrackFoodsClick(
                trackingTimeOfDay = selectedTimeOfDay,
                trackingFoodIds = selectedFDCIds.mapNotNull { food -> food.id.takeIf { !it.isNullOrBlank() } },
                identifiedFoodIds = foodUiModels.mapNotNull { food -> food.id.takeIf { foodId -> !foodId.isNullOrBlank() } },
                trackingPortionAltered = false,
                photoExtractionId = photoExtractionId.invoke()
            )
        },
    )
}

/**
 * Stateless layout: every value and callback comes from PlateIQSuccessView. The inner sheet has
 * zero peek height, no drag handle and swiping off, so it opens and closes only through
 * foodContent. The inner snackbar host uses the outer scaffoldState, so toasts from
 * ToastController appear inside the sheet scaffold.
 */
@Composable
private fun PlateIQSuccessViewInternal(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    scaffoldState: ScaffoldState,
    foodContent: FoodContent,
    coroutineScope: CoroutineScope,
    foodList: List<FoodItemUiModel>,
    isGlp: Boolean,
    toastData: ToastData?,
    analytics: Analytics,
    isTrackButtonEnabled: Boolean,
    totalSelectedPoints: Int,
    isTrackLoading: Boolean,
    selectedTimeOfDay: TimeOfDay? = null,
    shouldShowAddFlow: () -> Boolean = { false },
    onBottomSheetDismissed: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onAddClicked: (FoodItemUiModel) -> Unit,
    onDeleteClicked: (FoodItemUiModel) -> Unit,
    onTrackClicked: () -> Unit,
) {
    // The GLP flag picks the plain label. Otherwise the label embeds the selected point total,
    // e.g. 8.
    val trackButtonText = if (isGlp) stringResource(R.string.track) else
        stringResource(R.string.plate_iq_track_button_text, totalSelectedPoints)
    // Remembered here so the list keeps its scroll position across recompositions.
    val scrollState = rememberScrollState()
    Scaffold(
        bottomBar = {
            if (foodList.isNotEmpty()) {
                // The bottom bar, and so the Track button, appears only while the list holds at
                // least one item.
                BottomAppBar(
                    backgroundColor = WWTheme.systemTokens.fillSheet.colorRef,
                    contentPadding = PaddingValues(Spacing16.dimen),
                    elevation = 0.dp
                ) {

                    // The button is disabled when nothing is selected and shows loading while
                    // tracking is in progress.
                    TrackButton(
                        text = trackButtonText,
                        isEnabled = isTrackButtonEnabled,
                        isLoading = isTrackLoading,
                        onTrackClicked = onTrackClicked
                    )
                }
            }
        }) { padding ->
        BottomSheetScaffold(
            sheetContent = {
                BottomSheetFoundation(
                    foodContent = foodContent,
                    onDismiss = onBottomSheetDismissed,
                    coroutineScope = coroutineScope
                )
            },
            modifier = Modifier.padding(padding),
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = 0.dp,
            sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            sheetContainerColor = WWTheme.systemTokens.fillSheet.colorRef,
            sheetDragHandle = null,
            sheetSwipeEnabled = false,
            snackbarHost = { SnackbarHost(scaffoldState.snackbarHostState) },
            containerColor = WWTheme.systemTokens.fillSheet.colorRef
        ) {
            // FoodList receives the shared scaffoldState and the toast data so it can show toasts,
            // plus the callbacks that edit the owning list.
            FoodList(
                scrollState = scrollState,
                toastDetails = toastData,
                foodList = foodList,
                isGlp = isGlp,
                onAddClicked = onAddClicked,
                onItemClicked = onItemClicked,
                onDeleteClicked = onDeleteClicked,
                analytics = analytics,
                shouldShowAddFlow = shouldShowAddFlow,
                selectedTimeOfDay = selectedTimeOfDay,
                scaffoldState = scaffoldState
            )
        }
    }
}
