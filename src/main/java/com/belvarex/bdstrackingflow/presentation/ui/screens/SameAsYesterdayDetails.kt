/*
 * Shows yesterday's tracked foods for the selected meal, lets the user swipe entries away, and
 * sends the remaining entries to FoodDetailsViewModel for the selected date. The view model's
 * tracked and trackedYesterday states drive the UI. A local list copied from
 * trackedYesterdayUiModel records which entries the user removed. When the Track button is
 * pressed, that list filters the original items into a TrackYesterdayFoods action. Once
 * trackedYesterday turns into Success, the caller is told through onTracked and the view model
 * state is reset.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.SameAsYesterdayAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.details.food.presentation.Action
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.e2etrackingflow.details.food.presentation.State
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.appComponent
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing64
import java.util.Date
import kotlinx.collections.immutable.persistentListOf

@Composable
fun SameAsYesterdayDetails(
    model: FoodDetailsViewModel = mavericksViewModel(),
    trackedYesterdayUiModel: TrackedYesterdayUiModel,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    isGlp: Boolean = false,
    onHideClicked: () -> Unit = {},
    onTracked: (TrackedYesterdayUiModel) -> Unit
) {
    val tracked by model.collectAsState(State::tracked)
    val trackedYesterday by model.collectAsState(State::trackedYesterday)
    // While the tracked request is Loading, the Track button is disabled, so another press cannot
    // start a second request in the meantime.
    val enabled = tracked !is Loading<*>
    val analytics: Analytics = LocalContext.current.appComponent.analytics()

    // Without a key, remember copies the items only on first composition, so a new
    // trackedYesterdayUiModel passed later does not reseed the list. Because it is a snapshot
    // state list, each swipe removal recomposes FoodList.
    val uiModels = remember { mutableStateListOf<FoodItemUiModel>().apply { addAll(trackedYesterdayUiModel.uiModels) } }

    val removeTrackedItem = model.collectAsState(State::removeTrackedItem)

    // This check runs in an effect keyed on trackedYesterday, so it runs once each time that
    // value changes. ResetAction is dispatched straight after the callback.
    LaunchedEffect(trackedYesterday) {
        // Only Success triggers the callback; Loading and failure states do nothing here.
        // onTracked receives the full trackedYesterdayUiModel that was passed in, not the filtered
        // subset that was sent.
        if (trackedYesterday is Success<*>) {
            onTracked(trackedYesterdayUiModel)
            model.dispatch(Action.ResetAction)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = WWTheme.systemTokens.bgLight.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Also has no key, so the header keeps the first meal time even if selectedTimeOfDay
        // changes later.
        val mealTime = remember { getMealTimeUiModel(selectedTimeOfDay) }
        TertiaryHeader(
            title = stringResource(R.string.food_tracking_track_items_to_meal, stringResource(mealTime.mealTimeStringRes)),
            actions = persistentListOf(HeaderAction.Icon(
                icon = WWIcon.Tintable.close,
                label = "Close",
                onClick = onHideClicked
            )),
            windowInsets = WindowInsets(0, 0, 0, 0)
        )

        Spacer(modifier = Modifier.height(Spacing32.dimen).fillMaxWidth())

        FoodList(
            items = uiModels,
            swipeBackground = SwipeBackground.RemoveSwipeBg,
            onItemDeleted = {
                SameAsYesterdayAnalytics.trackSwipedLeftToRemoveAction(analytics)
                uiModels.remove(it)
            },
            onItemClicked = { },
            isGlp = isGlp
        )

        PrimaryButton(
            text = stringResource(R.string.track),
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing16.dimen).padding(top = Spacing16.dimen).padding(bottom = Spacing64.dimen),
            enabled = enabled,
            onClick = {
                val filteredTrackedYesterdayItems = trackedYesterdayUiModel.items.filter { item ->
                    item.id == null || (item.id != null && uiModels.any { trackedItem -> trackedItem.id == item.id })
                }

                model.dispatch(Action.TrackYesterdayFoods(selectedDate.toLocalDateString(), filteredTrackedYesterdayItems))
            }
        )
    }
}

/**
 * The match is on the enum constant's name. Any name other than the three listed falls back to the
 * snack icon and label.
 */
private fun getMealTimeUiModel(timeOfDay: TimeOfDay) =
    when (timeOfDay.name) {
        "MORNING" -> MealTimeUiModel(R.drawable.icon_morning_time, R.string.breakfast)
        "MIDDAY" -> MealTimeUiModel(R.drawable.icon_lunch_time, R.string.lunch)
        "EVENING" -> MealTimeUiModel(R.drawable.icon_dinner_time, R.string.dinner)
        else -> MealTimeUiModel(R.drawable.icon_snack_time, R.string.snack)
    }
