/*
 * Shows the detail view for one quick-add food entry, where the user can move it to another meal
 * time or date, update it, or remove it. QuickAddDetails connects a Mavericks view model to the
 * screen. It seeds the model's selected date and meal time from its arguments once. It logs
 * analytics before forwarding each UI callback as an action. It watches the isUpdated and
 * isRemoved flags to notify the caller. QuickAddDetailsContent does not read the model; its only
 * state is a local spinner flag that disables both buttons after either is tapped. Update and
 * Remove send the model's current selection, so the values passed in reach those actions only
 * through the first-run dispatch.
 */
package com.belvarex.e2etrackingflow.details.quickadd.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.e2etrackingflow.details.common.ui.MealTimeDateSelector
import com.belvarex.e2etrackingflow.details.quickadd.Action
import com.belvarex.e2etrackingflow.details.quickadd.State
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Date

@Composable
fun QuickAddDetails(
    modifier: Modifier = Modifier,
    viewModel: QuickAddDetailsViewModel = mavericksViewModel(),
    foodItem: FoodItemUiModel,
    timeOfDay: TimeOfDay,
    date: Date,
    onUpdated: () -> Unit,
    onRemoved: () -> Unit,
) {
    val context = LocalContext.current
    val analytics = context.getAppComponent().analytics()
    // Each collectAsState call observes one State property, so these values recompose the screen
    // only when that particular field changes.
    val isUpdated by viewModel.collectAsState(State::isUpdated)
    val isRemoved by viewModel.collectAsState(State::isRemoved)
    val selectedMealTime by viewModel.collectAsState(State::selectedTimeOfDay)
    val selectedDate by viewModel.collectAsState(State::selectedDate)

    // Dispatches the date first and the meal time second, so both arguments end up as the model's
    // selection before the user can act.
    fun setDateAndMealTimeState() {
        viewModel.dispatch(Action.SelectDate(date))
        viewModel.dispatch(Action.SelectMealTime(timeOfDay))
    }

    // The constant key makes this run once when the composable enters composition. If the caller
    // later passes a different date or timeOfDay, nothing is dispatched again.
    LaunchedEffect(true) {
        setDateAndMealTimeState()
    }

    // Runs whenever isUpdated changes value. The callback fires only when the flag is true at that
    // moment, so a false-to-true change triggers it once. ResetAction is dispatched before
    // onUpdated is called.
    LaunchedEffect(isUpdated) {
        if (isUpdated) {
            viewModel.dispatch(Action.ResetAction)
            onUpdated.invoke()
        }
    }

    // Same pattern as the update effect, for the removal flag and onRemoved.
    LaunchedEffect(isRemoved) {
        if (isRemoved) {
            viewModel.dispatch(Action.ResetAction)
            onRemoved.invoke()
        }
    }

    // The content receives the caller's timeOfDay and date. Any selections made afterwards live in
    // the view model, and the callbacks below read them from there.
    QuickAddDetailsContent(foodItem = foodItem,
        timeOfDay = timeOfDay,
        date = date,
        modifier = modifier,
        onMealtimeSelected = { timeOfDay ->
            QuickAddAnalytics.trackChangeMealtimeAction(
                analytics,
                previous = selectedMealTime.name,
                newMealtime = timeOfDay.name
            )
            viewModel.dispatch(Action.SelectMealTime(timeOfDay))
        },
        onDateSelected = { newDate ->
            QuickAddAnalytics.trackChangeDateAction(
                analytics,
                previousDate = selectedDate,
                newDate = newDate
            )
            viewModel.dispatch(Action.SelectDate(newDate))
        },
        onUpdateClick = {
            QuickAddAnalytics.trackItemsUpdatedAction(analytics)
            viewModel.dispatch(Action.Update(foodItem, selectedMealTime, selectedDate))
        },
        onRemoveClick = {
            QuickAddAnalytics.trackItemRemovedAction(analytics)
            viewModel.dispatch(Action.Remove(foodItem, selectedMealTime))
        })
}

@Composable
private fun QuickAddDetailsContent(
    foodItem: FoodItemUiModel,
    timeOfDay: TimeOfDay,
    date: Date,
    modifier: Modifier = Modifier,
    onMealtimeSelected: (TimeOfDay) -> Unit = {},
    onDateSelected: (Date) -> Unit = {},
    onUpdateClick: () -> Unit = {},
    onRemoveClick: () -> Unit = {},
) {
    // Remembered per composition and never set back to false here. Once either button is tapped,
    // both stay disabled and the spinner stays visible until this content leaves composition.
    var isLoadingSpinnerVisible by remember { mutableStateOf(false) }

    // Centers the spinner over the column beneath it.
    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .padding(vertical = Spacing16.dimen),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Spacing20.dimen,
                        top = Spacing4.dimen,
                        end = Spacing20.dimen,
                        bottom = Spacing12.dimen
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The coin is built from the item's points wrapped in Points.
                PointCoin(
                    pointType = PointType.FOOD,
                    pointSize = PointSize.LARGE,
                    points = Points(foodItem.points)
                )
                // weight(1f) gives the name whatever width the coin leaves, so a long name wraps
                // instead of pushing the coin off the row.
                WWText(
                    foodItem.displayName,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = Spacing12.dimen),
                    textStyle = WWTextStyle.headerSmall,
                    textAlign = TextAlign.Start
                )
            }
            // Uses the caller's modifier rather than a fresh Modifier, so whatever the caller set
            // also applies here and to the selector below.
            HorizontalDivider(
                modifier = modifier.padding(bottom = Spacing16.dimen),
                thickness = 1.dp,
                color = WWTheme.systemTokens.fillDivider.colorRef,
            )
            // Only the selector and buttons scroll; the coin, name and divider stay fixed above
            // them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            )
            {
                MealTimeDateSelector(
                    modifier,
                    timeOfDay,
                    date,
                    onMealtimeSelected,
                    onDateSelected
                )
                // Sets the flag before invoking the callback, so the next recomposition disables
                // both buttons and shows the spinner.
                PrimaryButton(
                    onClick = {
                        isLoadingSpinnerVisible = true
                        onUpdateClick()
                    },
                    text = stringResource(R.string.update),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing20.dimen)
                        .padding(top = Spacing32.dimen),
                    enabled = !isLoadingSpinnerVisible
                )
                SecondaryButton(
                    onClick = {
                        isLoadingSpinnerVisible = true
                        onRemoveClick()
                    },
                    text = stringResource(R.string.details_remove_item),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing20.dimen)
                        .padding(top = Spacing8.dimen),
                    enabled = !isLoadingSpinnerVisible
                )
            }
        }
        // Drawn last inside the Box, so the spinner sits centered on top of the content.
        if (isLoadingSpinnerVisible) {
            LoadingSpinner()
        }
    }
}
