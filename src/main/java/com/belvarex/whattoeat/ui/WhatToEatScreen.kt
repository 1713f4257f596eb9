/*
 * Shows the "what to eat" screen: a themed surface that hosts a tabbed MoleContent feed and shows
 * toasts for food-tracking feedback. It builds a Mavericks view-model context from the hosting
 * fragment or activity and fetches the shared TrackingViewModel with it. It then collects several
 * slices of that model's State. A lifecycle observer refreshes the tracking state on resume and
 * clears it on destroy. Each Success snackbar state becomes a ToastData shown through
 * ToastManager, and dismissing the toast dispatches ResetSnackbar so the same state is not shown
 * again.
 */
package com.belvarex.whattoeat.ui

import com.airbnb.mvrx.InternalMavericksApi
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.airbnb.mvrx.compose.findFragmentFromView
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackedFoodSnackbarHelper
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.ui.providerFactory
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.content.MoleContent
import com.belvarex.mole.content.MoleContentViewModel
import com.belvarex.mole.content.MoleSlugWrapper
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.mole.scaffold.ProjectScrollState
import com.belvarex.theme.WWTheme

/**
 * Content set used when isGlpOn is false; the GLP variant below replaces it when the flag is true.
 */
private val WHAT_TO_EAT_SLUG = MoleSlug("what-to-eat")
private val GLP_WHAT_TO_EAT_SLUG = MoleSlug("what-to-eat-glp1")

/**
 * The opt-in covers the Mavericks helpers used below, such as extractActivityFromContext,
 * findFragmentFromView and MavericksViewModelProvider.get.
 */
@OptIn(InternalMavericksApi::class)
@Composable
fun WhatToEatScreen(
    selectedTab: String? = null,
    isGlpOn: Boolean = false,
    onTabVisible: (MoleSlug) -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Preconditions: the screen must sit in a ComponentActivity, and its lifecycle owner must be
    // both a ViewModelStoreOwner and a SavedStateRegistryOwner; otherwise composition fails with
    // IllegalStateException.
    val activity = extractActivityFromContext(context)
        ?: throw IllegalStateException("Composable is not hosted in a ComponentActivity!")
    val viewModelStoreOwner = lifecycleOwner as? ViewModelStoreOwner
        ?: throw IllegalStateException("LifecycleOwner must be a ViewModelStoreOwner!")
    val savedStateRegistryOwner = lifecycleOwner as? SavedStateRegistryOwner
        ?: throw IllegalStateException("LifecycleOwner must be a SavedStateRegistryOwner!")
    val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry

    // Use the fragment's arguments when the lifecycle owner is a Fragment or a fragment can be found
    // from the view; otherwise fall back to the activity's intent extras.
    val view = LocalView.current
    // The context is rebuilt only when one of the four keys changes; the view is read but is not a
    // key.
    val trackingViewModelContext = remember(lifecycleOwner, activity, viewModelStoreOwner, savedStateRegistry) {
        val ownerFragment = when (lifecycleOwner) {
            is Fragment -> lifecycleOwner
            is ComponentActivity -> null
            else -> findFragmentFromView(view)
        }
        if (ownerFragment != null) {
            // Fragment-scoped context: its args come from the fragment's arguments under
            // "mavericks:arg", so the view model sees the same arguments the fragment was given.
            FragmentViewModelContext(
                activity = activity,
                args = ownerFragment.arguments?.get("mavericks:arg"),
                fragment = ownerFragment,
            )
        } else {
            ActivityViewModelContext(
                activity = activity,
                args = activity.intent.extras?.get("mavericks:arg"),
                owner = viewModelStoreOwner,
                savedStateRegistry = savedStateRegistry,
            )
        }
    }

    val trackingViewModelClassName = TrackingViewModel::class.java.name
    // Lookup is keyed by the class name, so repeated lookups with the same context and key are
    // meant to resolve to the same TrackingViewModel rather than building a new one.
    val trackingViewModel = remember(TrackingViewModel::class, trackingViewModelContext) {
        MavericksViewModelProvider.get(
            TrackingViewModel::class.java,
            State::class.java,
            viewModelContext = trackingViewModelContext,
            key = trackingViewModelClassName,
        )
    }

    // Read with .value into a plain local rather than through a delegate, so the `is Success`
    // check in the effect below can smart-cast it.
    val trackingState = trackingViewModel.collectAsState(State::snackBar).value
    val trackedMealTime by trackingViewModel.collectAsState(State::trackedMealTime)
    val updatedTimeOfDay by trackingViewModel.collectAsState(State::updateTimeOfDay)
    // Fallback meal time used when the tracked item's time is UNKNOWN.
    val selectedTimeOfDay = updatedTimeOfDay.selectedTimeOfDay
    val justTrackedFood = trackingViewModel.collectAsState(State::justTrackedItem).value

    // The helper is built only when the snackbar effect first reads it, not on every composition.
    val trackedFoodSnackbarHelper by lazy {
        TrackedFoodSnackbarHelper(
            trackingViewModel,
        )
    }

    // Refresh the tracking state on resume and clear it on destroy
    val effectLifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    // Adding an observer to a lifecycle that is already resumed replays events up to its current
    // state, so ON_RESUME, and with it RefreshState, also fires right after first composition.
    DisposableEffect(effectLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    trackingViewModel.dispatch(Action.RefreshState)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    trackingViewModel.dispatch(Action.ClearState)
                }
                else -> Unit
            }
        }

        effectLifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            effectLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Holds the last toast built; the effect below assigns it and then shows it.
    var toastData: ToastData? by remember { mutableStateOf(null) }
    var projectScrollState: ProjectScrollState by remember { mutableStateOf(ProjectScrollState.Flat(LazyListState())) }

    // Handle snackbar tracking feedback
    LaunchedEffect(key1 = trackingState) {
        // The effect restarts whenever the snackbar state changes. ResetSnackbar is skipped so the
        // state dispatched on dismissal does not raise another toast.
        if (trackingState is Success && trackingState() !is SnackBarState.ResetSnackbar) {
            // Example: if trackedMealTime is UNKNOWN and the user has selected a meal time, the
            // message and the action both use that selection; otherwise the tracked time wins.
            val mealTime = if (trackedMealTime == TimeOfDay.UNKNOWN) selectedTimeOfDay else trackedMealTime
            val snackBarMessage = trackedFoodSnackbarHelper.getSnackBarMessage(
                context,
                trackingState(),
                mealTime,
                false,
            )
            val actionLabel = trackedFoodSnackbarHelper.getSnackbarActionButton(context, trackingState())
            // also() stores the assembled ToastData in state while keeping the toast type as the
            // expression's value. The action callback captures justTrackedFood and trackingState
            // as they were when this effect started.
            val toastType = trackedFoodSnackbarHelper.getToastType(trackingState()).also {
                toastData = ToastData(
                    message = snackBarMessage,
                    toastType = it,
                    actionLabel = actionLabel,
                    onToastActionClicked = {
                        trackedFoodSnackbarHelper.trackOrRemove(
                            justTrackedItem = justTrackedFood,
                            snackbarState = trackingState,
                            selectedTimeOfDay = mealTime,
                            selectedDate = null,
                            trackedYesterdayUiModel = null,
                        )
                    },
                    onToastDismissed = {
                        trackingViewModel.dispatch(Action.ResetSnackbar)
                    },
                )
            }
            // Shows the toast from the freshly stored data; the null check is needed because
            // toastData is a nullable state property.
            toastData?.let { toast ->
                ToastManager.showToast(
                    message = toast.message,
                    actionLabel = toast.actionLabel,
                    onActionClick = toast.onToastActionClicked,
                    onToastDismissed = toast.onToastDismissed,
                    toastType = toast.toastType,
                )
            }
        }
    }

    // The nested-scroll interop connection lets scrolling inside this Compose content cooperate
    // with a scrolling parent View.
    Surface(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        color = WWTheme.wwColors.ww520,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // isGlpOn chooses which content slug the feed loads.
            var slugWrapper = if (isGlpOn) {
                MoleSlugWrapper(GLP_WHAT_TO_EAT_SLUG)
            } else {
                MoleSlugWrapper(WHAT_TO_EAT_SLUG)
            }
            // A null selectedTab passes no initial tab to MoleContent.
            val initialTabSlug = selectedTab?.let { MoleSlugWrapper(MoleSlug(it)) }
            // Scoped to the current ViewModelStoreOwner under a fixed key, so the factory runs
            // only when no instance is stored yet. A later change of slug or tab reuses the same
            // MoleContentViewModel.
            val contentViewModel = viewModel<MoleContentViewModel>(
                key = "what-to-eat-tabbed",
                factory = providerFactory {
                    MoleComponentProvider.moleContentComponent(context).createViewModel()
                },
            )
            // Renders the tabbed content and reports each tab that becomes visible through
            // onTabVisible.
            MoleContent(
                slug = slugWrapper,
                initialTab = initialTabSlug,
                viewModel = contentViewModel,
                onTabVisible = onTabVisible,
            )
        }
    }
}
