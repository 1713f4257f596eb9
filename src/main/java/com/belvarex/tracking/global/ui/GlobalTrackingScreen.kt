/*
 * Builds the full-screen tracking overlay, which shows the selected date, a recently tracked
 * panel, and a bottom sheet with search, scanner and shortcuts over a dimmed black backdrop. The
 * stateful entry point reads three sources from the view model: Mavericks state, the selected date
 * flow, and the pillar status flow. It turns each user callback into an Action dispatched to the
 * view model, then hands plain values and lambdas to a private stateless layout. Pillar data
 * reloads whenever the selected date changes.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.datetime.format
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.MealTime
import com.belvarex.e2etrackingflow.details.toTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.program.experiments.PhotoTrackingExperiment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.TrackingStatus
import com.belvarex.tracking.global.ui.presentation.Action
import com.belvarex.tracking.global.ui.presentation.GlobalTrackingViewModel
import com.belvarex.tracking.global.ui.presentation.State
import kotlinx.datetime.LocalDate

@Composable
fun GlobalTrackingScreen(
    backgroundAlpha: Float,
    viewModel: GlobalTrackingViewModel = mavericksViewModel(),
    onBackPressed: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
) {
    /**
     * Pillars status
     */
    val trackingStatus by viewModel.trackingStatusFlow.collectAsStateWithLifecycle(emptyMap())

    // Mavericks state supplies the recent items, the selected meal time and the tracked-item flag.
    // Each new state recomposes the layout below.
    val state by viewModel.collectAsState()

    // This collectAsState takes no initial value, so selectedDate must already hold a current
    // value when it is first collected.
    val selectedDate by viewModel.selectedDate.collectAsState()

    // Keying the effect on selectedDate runs it once on first composition. It is cancelled and
    // restarted each time the date changes, so pillar data follows the visible date.
    LaunchedEffect(selectedDate) {
        // Pillar data loads here rather than in the flows above. Without this dispatch, the
        // shortcuts would keep the empty-map status after a date change.
        viewModel.dispatch(Action.LoadPillarsData)
    }

    // onRetry reads state when it is invoked, so a retry reloads the meal time selected at that
    // moment. hideAnimation resets the track flag to false, which ends the tracked-item state in
    // the bottom sheet.
    GlobalTrackingScreenContent(
        state = state,
        hasGlp = viewModel.hasGlp,
        onMealTimeSelected = {
            viewModel.dispatch(Action.LoadRecent(it.toTimeOfDay()))
        },
        onMealTracked = { item, timeOfDay ->
            viewModel.dispatch(Action.TrackQuickItem(item, timeOfDay))
        },
        onItemClicked = onItemClicked,
        hideAnimation = {
            viewModel.dispatch(Action.SetTrackState(trackState = false))
        },
        onRetry = {
            viewModel.dispatch(Action.LoadRecent(state.selectedMealtime))
        },
        backgroundAlpha = backgroundAlpha,
        selectedDate = selectedDate,
        onBackPressed = onBackPressed,
        trackingPillarStatus = trackingStatus,
        isPlateIQEnabled = PhotoTrackingExperiment.isShowingPhotoCapture,
        shouldShowNewIcon = PhotoTrackingExperiment.shouldShowNewIcon
    )
}

/**
 * Takes only values and callbacks and holds no view model. This lets it be driven with fixed
 * inputs, and the defaults give empty pillar status with both photo flags off.
 */
@Composable
private fun GlobalTrackingScreenContent(
    state: State,
    hasGlp: Boolean,
    onMealTimeSelected: (MealTime) -> Unit,
    onMealTracked: (FoodItemUiModel, TimeOfDay) -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    hideAnimation: () -> Unit,
    onRetry: () -> Unit,
    backgroundAlpha: Float,
    selectedDate: LocalDate,
    onBackPressed: () -> Unit = {},
    trackingPillarStatus: Map<TrackingPillar.Type, TrackingStatus> = emptyMap(),
    isPlateIQEnabled: Boolean = false,
    shouldShowNewIcon: Boolean = false,
) {
    // backgroundAlpha sets the backdrop opacity. A value of 0 leaves it fully transparent, and 1
    // makes it solid black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = backgroundAlpha)),
        contentAlignment = Alignment.TopStart
    ) {
        // Inside the 64 top inset, the three children share height by weight. Their weights of
        // 0.2, 0.9 and 0.8 sum to 1.9, so they get about 11%, 47% and 42% of the space.
        Column(
            modifier = Modifier
                .padding(top = Spacing64.dimen)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The date text is formatted with the current context, so its wording follows the
            // device locale.
            WWText(
                modifier = Modifier
                    .padding(bottom = Spacing16.dimen)
                    .weight(.2f),
                text = selectedDate.format(LocalContext.current),
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.headerSmall,
            )
            // Only this box has side padding, so the panel is inset by 16 on each side while the
            // date and sheet keep the full width.
            Box(
                modifier = Modifier
                    .weight(.9f)
                    .padding(
                        start = Spacing16.dimen,
                        end = Spacing16.dimen,
                        bottom = Spacing16.dimen
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The modifier order matters here. Clip, background and border are applied before
                // the inner padding, so the translucent fill and border cover the whole rounded
                // area while the content sits inset.
                GlobalTrackingRecentlyTracked(
                    state = state,
                    modifier = Modifier
                        .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                        .background(WWTheme.systemTokens.fillWhite.colorRef.copy(alpha = 0.1f))
                        .defaultBorder(
                            color = WWTheme.systemTokens.borderLight
                        )
                        .fillMaxSize()
                        .padding(
                            start = Spacing12.dimen,
                            end = Spacing12.dimen,
                            top = Spacing20.dimen
                        ),
                    hasGlp = hasGlp,
                    onMealSelected = onMealTimeSelected,
                    onMealTracked = onMealTracked,
                    onItemClicked = onItemClicked,
                    onRetry = onRetry,
                )
            }
            // The sheet gets the tracked item and meal time straight from state. Its trailing
            // block supplies the sheet body.
            GlobalTrackingBottomSheet(
                itemTracked = state.itemTracked,
                selectedMealTime = state.selectedMealtime,
                modifier = Modifier.weight(0.8f),
                onBackPressed = onBackPressed,
                hideAnimation = hideAnimation,
            ) {
                // Whether photo capture and the new icon appear depends on the experiment flags
                // read in the entry point.
                SearchBarcodeFoodScanner(
                    context = LocalContext.current,
                    isPlateIQEnabled = isPlateIQEnabled,
                    shouldShowNewIcon = shouldShowNewIcon
                )
                // Receives the pillar map, which stays empty until the status flow emits.
                ShortcutsContainer(trackingPillarStatus = trackingPillarStatus)
            }
        }
    }
}
