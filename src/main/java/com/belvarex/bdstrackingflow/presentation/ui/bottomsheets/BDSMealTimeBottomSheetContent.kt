/*
 * A bottom sheet lets the user pick a meal time and a date. It starts from the values passed in
 * and hands both back only when the footer's update button is pressed. Local state holds the
 * working choice. Tab taps and date changes each send an analytics event with the old and new
 * value, then overwrite that state. The private DatePicker shows the current date in a row, and
 * tapping the row expands or collapses an inline picker below it. Dismissing the sheet calls
 * onCloseClicked and passes no selection on.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.belvarex.analytics.screen
import com.belvarex.bdstrackingflow.presentation.ui.components.MealTimeTabButtons
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.motion.Motion
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.analytics.MealTimePickerAnalytics
import com.belvarex.e2etrackingflow.details.common.ui.pickers.FoodDatePicker
import com.belvarex.e2etrackingflow.utils.toDateString
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing60

import java.util.Date

/**
 * The caller decides what to do with the result; this composable never closes the sheet itself
 * after the update is sent.
 */
@Composable
fun BDSMealTimeBottomSheetContent(
    modifier: Modifier = Modifier,
    bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    preSelectedDate: Date,
    preSelectedMealTime: TimeOfDay,
    onMealTimeUpdated: (Date, TimeOfDay) -> Unit,
    onCloseClicked: () -> Unit,
) {
    val context = LocalContext.current
    // The analytics service comes from the app component reachable through the current Context, so
    // this composable must run where that context provides one.
    val analyticsService = context.getAppComponent().analytics()
    // The inline date picker starts collapsed on every new composition of this sheet.
    val showDatePicker = remember { mutableStateOf(false) }
    // remember has no keys here, so preSelectedDate and preSelectedMealTime only seed the state;
    // later changes to those parameters do not reset what the user has picked.
    val selectedDate = remember { mutableStateOf(preSelectedDate) }
    val selectedMealTime = remember { mutableStateOf(preSelectedMealTime) }

    // The whole sheet is built inside analyticsService.screen, tagged with the picker's screen
    // name.
    analyticsService.screen(MealTimePickerAnalytics.screenName) {
        // The primary button reads the state values at click time, so it tracks and reports
        // whatever was last chosen. For example, if the user taps a different tab and then Update,
        // onMealTimeUpdated receives the new TimeOfDay with the unchanged date.
        BottomSheet(
            bottomSheetModel =
                BottomSheetModel(
                    type = BottomSheetType.WRAP_CONTENT,
                    dataType = BottomSheetDataType.Action,
                    config = BottomSheetConfig(),
                    headerModel =
                        BottomSheetHeaderModel(
                            label = stringResource(R.string.meal_time_picker_choose_meal_time_title),
                        ),
                    footerModel =
                        BottomSheetFooterModel(
                            stringResource(R.string.update),
                            primaryButtonCallback = {
                                MealTimePickerAnalytics.trackUpdateClickedAction(
                                    analytics = analyticsService,
                                    date = selectedDate.value,
                                    mealtime = selectedMealTime.value.name,
                                )

                                onMealTimeUpdated(selectedDate.value, selectedMealTime.value)
                            },
                        ),
                    onBottomSheetDismissed = onCloseClicked,
                ),
            bottomSheetState = bottomSheetState,
            content = {
                Column(modifier = modifier) {
                    // The tabs are seeded from the original preSelectedMealTime parameter. The
                    // change event is tracked before the assignment, so "previous" still holds the
                    // old meal time.
                    MealTimeTabButtons(
                        modifier =
                            Modifier
                                .padding(
                                    horizontal = Spacing16.dimen,
                                ),
                        preSelectedMealTime = preSelectedMealTime,
                        onMealTimeSelected = {
                            MealTimePickerAnalytics.trackMealTimeChangedAction(
                                analytics = analyticsService,
                                newMealtime = it.name,
                                previous = selectedMealTime.value.name,
                            )

                            selectedMealTime.value = it
                        },
                    )
                    // This Spacer has no size of its own; padding on every side gives it a height
                    // of twice Spacing16 between the tabs and the date row.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(
                                    Spacing16.dimen,
                                ),
                    )
                    // A tap on the date row flips the expanded flag. As with meal time, the date
                    // change is tracked before selectedDate is overwritten, so previousDate is the
                    // prior value.
                    DatePicker(
                        date = selectedDate.value,
                        isExpanded = showDatePicker.value,
                        onClick = {
                            showDatePicker.value = !showDatePicker.value
                        },
                        onDateUpdated = {
                            MealTimePickerAnalytics.trackDateChangedAction(
                                analytics = analyticsService,
                                newDate = it,
                                previousDate = selectedDate.value,
                            )

                            selectedDate.value = it
                        },
                    )
                }
            },
        )
    }
}

/**
 * The row is stateless: the expanded flag and the date come from the caller, and user actions go
 * back only through onClick and onDateUpdated.
 */
@Composable
private fun DatePicker(
    date: Date,
    isExpanded: Boolean,
    onClick: () -> Unit,
    onDateUpdated: (Date) -> Unit,
) {
    val context = LocalContext.current
    // The trailing text is the date formatted with toDateString, which uses the current Context.
    SelectionRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(Spacing60.dimen)
                .padding(horizontal = Spacing20.dimen),
        labelText = stringResource(R.string.date),
        trailingText = date.toDateString(context),
        onClick = { onClick() },
        outlineType = SelectionRowOutlineType.FULL_BORDER,
        isEnabled = false,
    )
    // Expand and shrink use the same productive easing and a 200 ms duration, so opening and
    // closing take equal time.
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(Motion.productiveAnimation(productiveEasing = Motion.Productive.STANDARD, durationMillis = 200)),
        exit = shrinkVertically(Motion.productiveAnimation(productiveEasing = Motion.Productive.STANDARD, durationMillis = 200)),
    ) {
        // The picker is seeded with the currently selected date, so reopening it shows the latest
        // choice. Each change is forwarded at once and leaves the picker open.
        FoodDatePicker(
            daysBoundaries = 7,
            preSelectedDate = date,
            onValueUpdated = { onDateUpdated(it) },
        )
    }
}
