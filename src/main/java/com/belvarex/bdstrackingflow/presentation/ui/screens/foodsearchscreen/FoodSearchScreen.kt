/*
 * Renders the food search bottom sheet on top of a dimmed backdrop and drives it through a
 * Mavericks TrackingViewModel. The screen reads slices of State (query, selected meal time,
 * events, snackbar) and turns changes in each slice into Actions through keyed LaunchedEffect
 * blocks, or closes itself through onBackPressed. Lifecycle events come in through
 * ComposableLifecycle, which keeps an observer registered only while the screen is in composition.
 * Successful snackbar states are turned into ToastData by TrackedFoodSnackbarHelper and shown
 * through the scaffold's snackbar host.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.presentation.Event
import com.belvarex.bdstrackingflow.presentation.ui.components.BottomSheetAnimation
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.showToast
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackedFoodSnackbarHelper
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.spacing.Spacing64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FoodSearchScreen(
    modifier: Modifier = Modifier,
    timeOfDay: TimeOfDay,
    shouldOpenCalculator: Boolean = false,
    onBackPressed: () -> Unit,
    isPlateIQFlow: Boolean = false,
) {
    val context = LocalContext.current
    val viewModel: TrackingViewModel = mavericksViewModel()

    //state observer
    val justTracked = viewModel.collectAsState(State::justTrackedItem).value
    // Calling invoke on the Async gives the loaded value, or null when nothing has loaded yet.
    val trackedYesterday = viewModel.collectAsState(State::trackedYesterday).value.invoke()
    val event by viewModel.collectAsState(State::event)
    val scope = rememberCoroutineScope()
    val isFoodSearchContentVisible by viewModel.collectAsState(State::isFoodSearchContentVisible)
    val updateTimeOfDay by viewModel.collectAsState(State::updateTimeOfDay)
    val activeSelectionDay = updateTimeOfDay.selectedDate
    val activeMealTimeOfDay = updateTimeOfDay.selectedTimeOfDay
    val searchQuery by viewModel.collectAsState(State::queryText)
    val interactionSource = remember { MutableInteractionSource() }
    val scaffoldState = rememberScaffoldState()
    val snackbarState = viewModel.collectAsState(State::snackBar).value
    // Holds the toast currently being shown. While it is null, no Toast composable is rendered.
    var toastDataState = remember {
        mutableStateOf<ToastData?>(null)
    }
    val isQuickAddTrackSuccess = viewModel.collectAsState(State::isQuickAddItemTracked).value
    val trackedMealTime = viewModel.collectAsState(State::trackedMealTime)
    val shouldOnCloseOnSuccess = viewModel.collectAsState(State::onSuccessClose).value
    // This lazy is not remembered, so every recomposition makes a new Lazy. The helper is then
    // built at most once per composition pass, on first use.
    val trackedSnackbarHelper by lazy { TrackedFoodSnackbarHelper(viewModel) }
    // Remembered across recompositions so that the first ON_RESUME can be told apart from later
    // ones.
    var wasPreviouslyLaunched by remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect restarts each time it changes. The screen closes only when
    // the new value is true.
    LaunchedEffect(shouldOnCloseOnSuccess) {
        when {
            shouldOnCloseOnSuccess -> onBackPressed.invoke()
        }
    }
    // With a Unit key, onDispose runs once, when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.disposeTrackingViewModel() }
    }
    // Runs once on entry. It makes the sheet visible so BottomSheetAnimation shows the content,
    // and it seeds the selected meal time from the argument. The resulting change to
    // updateTimeOfDay then triggers the effect below.
    LaunchedEffect(Unit) {
        viewModel.dispatch(Action.ToggleFoodSearchContentVisibility(true))
        viewModel.dispatch(Action.UpdateTimeOfDay(timeOfDay))
    }

    LaunchedEffect(activeMealTimeOfDay) {
        // UNKNOWN is skipped, so yesterday's items are loaded only for a concrete meal time.
        if (activeMealTimeOfDay != TimeOfDay.UNKNOWN) viewModel.dispatch(Action.LoadTrackedYesterday(activeMealTimeOfDay))
    }
    // A new query cancels the previous run of this effect. Pagination is reset first so that
    // nextPage points at the first page. Example: typing "ap" searches page one for "ap", and
    // clearing the field to "" cancels the search jobs and shows recents instead.
    LaunchedEffect(searchQuery) {
        viewModel.resetPagination()
        when {
            searchQuery.isNotEmpty() -> viewModel.dispatch(Action.SearchFoods(searchQuery, viewModel.nextPage, true))
            else -> {
                viewModel.cancelSearchJobs()
                viewModel.dispatch(Action.ShowRecents)
            }
        }
    }
    LaunchedEffect(event) {
        // The event is already captured in the local, and resetting it right away keeps the same
        // event from being handled twice. Changing the key also restarts this effect.
        viewModel.dispatch(Action.ResetEvent)
        event.apply {
            when (this) {
                is Event.OnBackPressed -> {
                    // Launched in the screen's remembered scope rather than the effect's, so the
                    // ResetEvent restart does not cancel it. onBackPressed then runs on the main
                    // dispatcher 200 ms later.
                    scope.launch(Dispatchers.IO) {
                        delay(200L)
                        launch(Dispatchers.Main) { onBackPressed.invoke() }
                    }
                }
                else -> {}
            }
        }
    }

    LaunchedEffect(isQuickAddTrackSuccess) {
        when {
            // A successful quick add clears its flag and restores recents before the screen
            // closes, so a later visit starts from the recents list.
            isQuickAddTrackSuccess -> {
                viewModel.dispatch(Action.ResetQuickAddTrackedItem)
                viewModel.dispatch(Action.ShowRecents)
                onBackPressed.invoke()
            }
        }
    }
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.dispatch(Action.RefreshState)
                // Recents are loaded here except on the first resume when mealtime-specific recents are enabled
                when {
                    // With the feature enabled, the first resume only sets the flag and later
                    // resumes load recents. With the feature disabled, every resume loads them.
                    wasPreviouslyLaunched || !isEnabled(FoodFeature.RECENTS_MEALTIME_SPECIFIC) -> viewModel.dispatch(Action.LoadRecents())
                    else -> wasPreviouslyLaunched = true
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // The snackbar is cleared before the state is saved, so a paused screen keeps no
                // pending snackbar.
                viewModel.dispatch(Action.ResetSnackbar)
                viewModel.dispatch(Action.SaveState)
            }
            Lifecycle.Event.ON_DESTROY -> {
                viewModel.dispatch(Action.ClearState)
            }
            else -> {}
        }
    }
    LaunchedEffect(snackbarState) {
        // Only a Success value is re-dispatched as its matching show action, and each carries the
        // current query. Loading, failure and other snackbar kinds are ignored.
        when (val async = snackbarState) {
            is Success -> async.invoke().apply {
                when (this) {
                    SnackBarState.TrackSnackbar -> {
                        viewModel.dispatch(Action.ShowTrackSnackbar(searchQuery))
                        searchQuery.length
                    }
                    SnackBarState.UndoSnackbar -> viewModel.dispatch(Action.ShowUndoSnackbar(searchQuery))
                    SnackBarState.RetrySnackbar -> viewModel.dispatch(Action.ShowRetrySnackbar(searchQuery))
                    else -> {}
                }
            }
            else -> {}
        }
    }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        scaffoldState = scaffoldState,
        snackbarHost = { scaffoldState.snackbarHostState },
        backgroundColor = Color.Transparent
    ) { padding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.2f))
                .padding(paddingValues = padding),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (!isPlateIQFlow) Modifier.padding(top = Spacing64.dimen) else Modifier),
                contentAlignment = Alignment.TopStart
            ) {
                BottomSheetAnimation(visibilityFlag = isFoodSearchContentVisible) {
                    FoodSearchContent(
                        viewModel = viewModel,
                        selectedTimeOfDay = activeMealTimeOfDay,
                        selectedDate = activeSelectionDay,
                        onQueryChanged = { viewModel.dispatch(Action.UpdateQueryText(it)) },
                        shouldOpenCalculator = shouldOpenCalculator,
                        onBackPressed = onBackPressed,
                        isPlateIQFlow = isPlateIQFlow
                    )
                }
            }

            // Rendered only while toast data exists, pinned to the bottom and bound to the same
            // host state that showToast uses.
            toastDataState.value?.let {
                Toast(
                    hostState = scaffoldState.snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onToastActionClicked = { it.onToastActionClicked?.invoke() },
                    toastType = it.toastType
                )
            }
        }
        // Runs alongside the earlier effect with the same key. For a Success it clears the old
        // toast data and dismisses any visible snackbar before it builds the new toast.
        LaunchedEffect(snackbarState) {
            when (val async = snackbarState) {
                is Success -> async.invoke()
                    .also { toastDataState.value = null }
                    .let { snackBar ->
                        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                        scope.launch {
                            // Built inside a coroutine because createToastData is called from a
                            // launched block. The values passed in are the ones captured in this
                            // composition, so a meal time or tracked item that changes later is
                            // not reflected.
                            toastDataState.value = trackedSnackbarHelper.createToastData(
                                context = context,
                                snackBarState = snackBar,
                                trackedMealTime = trackedMealTime.value,
                                selectedTimeOfDay = activeMealTimeOfDay,
                                selectedDate = activeSelectionDay,
                                isPlateIQFlow = isPlateIQFlow,
                                justTrackedItem = justTracked,
                                trackedYesterday = trackedYesterday,
                                onDismiss = { viewModel.dispatch(Action.ResetSnackbar) }
                            )
                            // If the helper returns null, no toast is shown for this snackbar
                            // state.
                            toastDataState.value?.let { showToast(scaffoldState, ToastController(scope), it) }
                        }
                    }
                else -> {}
            }
        }
    }
}

/**
 * Adds a LifecycleEventObserver to the owner's lifecycle and forwards each event with its source
 * to onEvent. Because the effect is keyed on the owner, switching to a different owner removes the
 * old observer before adding one to the new owner, and leaving composition removes it as well.
 */
@Composable
fun ComposableLifecycle(owner: LifecycleOwner = LocalLifecycleOwner.current, onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
