/*
 * Builds a bottom sheet where the user counts water servings for one day and then submits them.
 * WaterTrackerBDSBottomSheet wraps WaterTrackerContent in a sheet and reports dismissal through
 * onFinish. WaterTrackerContent holds the chosen date and the serving count as Compose state. It
 * passes the date into WaterDateSelector and gets changes back through a callback that also
 * forwards them to the caller. The done button hands the date and count to onTrack and then resets
 * the count, and each control tap also logs a named event through WaterTrackerAnalytics.
 */
package com.belvarex.water.watertracker.presentation.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.foundation_util.isInFuture
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.water.R
import com.belvarex.water.watertracker.domain.WaterTrackerAnalytics

import java.util.Date

import org.joda.time.LocalDate

/**
 * Tracking, date changes and settings taps are passed straight through to WaterTrackerContent, so
 * this function keeps no state of its own.
 */
@Composable
internal fun WaterTrackerBDSBottomSheet(
    analytics: Analytics,
    initialDate: Date = Date(),
    enrolledDate: LocalDate = LocalDate(),
    onTrackClick: (LocalDate, Int) -> Unit,
    onDateSelected: (date: Date) -> Unit,
    onFinish: () -> Unit,
    onSettingsClicked: () -> Unit
) {
    AnimatedVisibility (
        enter = slideInVertically(
            initialOffsetY = { it }, // Slides in from below by its full height
            animationSpec = tween(500)
        ),
        visible = true
    ) {
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                dataType = BottomSheetDataType.Content,
                config = BottomSheetConfig(),
                headerModel = BottomSheetHeaderModel(
                    label = `$InternalALPlugin`.getStringCompose(R.string.track_water_title)
                ),
                onBottomSheetDismissed = {
                    onFinish()
                    WaterTrackerAnalytics.trackTrackingCenterWater(
                        analytics = analytics,
                        name = "log_water_close_tap"
                    )
                },
            ),
        ) {
            WaterTrackerContent(
                analytics = analytics,
                initialDate = initialDate,
                enrolledDate = enrolledDate,
                onTrack = onTrackClick,
                onDateSelected = onDateSelected,
                onSettingsClicked = onSettingsClicked
            )
        }
    }
}


/**
 * Shows the chosen date in a row that expands into a picker when tapped; each picker choice
 * updates the row text and is forwarded as a LocalDate.
 */
@Composable
internal fun WaterDateSelector(
    analytics: Analytics,
    modifier: Modifier = Modifier,
    selectedDate: Date = Date(),
    enrolledDate: LocalDate = LocalDate(),
    onDateSelected: (LocalDate) -> Unit
) {
    // Future dates fall back to today
    val currentDate = if (!selectedDate.isInFuture()) selectedDate else LocalDate.now().toDate()
    // Remembered without a key, so a new selectedDate from the parent does not reset it; only
    // picker choices change it after the first composition.
    var displayedDate by remember { mutableStateOf(currentDate) }
    // The picker starts collapsed, and each row tap flips this flag, so a second tap hides the
    // picker again.
    var datePickerExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(Radius.Medium))
            .defaultBorder()
            .background(WWTheme.systemTokens.inputFill.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.track_water_date),
            onClick = {
                datePickerExpanded = !datePickerExpanded
                WaterTrackerAnalytics.trackTrackingCenterWater(
                    analytics,
                    "change_date_tap"
                )
            },
            modifier = modifier,
            trailingText = displayedDate.toDateString(LocalContext.current),
            outlineType = SelectionRowOutlineType.NONE,

        )
        AnimatedVisibility(datePickerExpanded,
            modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef)) {
            // The picker starts from currentDate, so its starting date is never in the future; for
            // example, a selectedDate of tomorrow opens it on today.
            WaterDatePicker(
                initialDate = currentDate,
                enrolledDate = enrolledDate,
                onValueChanged = remember(onDateSelected) {
                    { selectedValue ->
                        displayedDate = selectedValue.value
                        // remember(onDateSelected) rebuilds this lambda only when the callback
                        // changes, and the row text is updated before the caller is told.
                        onDateSelected(selectedValue.value.toLocalDate())
                    }
                })
        }
    }
}

/**
 * Holds the draft entry: a selected date, and a serving count that starts at 0 and moves by one
 * per tap.
 */
@Composable
internal fun WaterTrackerContent(
    analytics: Analytics,
    initialDate: Date = Date(),
    enrolledDate: LocalDate = LocalDate(),
    onTrack: (LocalDate, Int) -> Unit,
    onDateSelected: (date: Date) -> Unit,
    onSettingsClicked: () -> Unit
) {
    // Seeded from initialDate only once, because remember has no key, so later changes to
    // initialDate do not replace a date the user has picked.
    var selectedDate by remember { mutableStateOf(initialDate) }
    // Worked example: three increment taps and one decrement tap leave 2, which is the value the
    // done button sends.
    var amountTracked by remember { mutableIntStateOf(0) }

    LazyColumn(
        modifier = Modifier.padding(horizontal = Spacing16.dimen)
    ) {
        item {
            // Taps in this view change only amountTracked; nothing reaches onTrack until the done
            // button is pressed.
            WaterTrackerBDSView(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = WWTheme.systemTokens.border.colorRef,
                        shape = RoundedCornerShape(Radius.Medium.dimen)
                    )
                    .fillMaxHeight(0.09f)
                    .fillMaxWidth(),
                isBottomSheet = true,
                onTrackClick = {
                    amountTracked += 1
                    WaterTrackerAnalytics.trackTrackingCenterWater(
                        analytics= analytics,
                        name = "increment_serving_tap")
                },
                onUnTrackClicked = {
                    amountTracked -= 1
                    WaterTrackerAnalytics.trackTrackingCenterWater(
                        analytics= analytics,
                        name = "decrement_serving_tap")
                },
                onSettingsClick = {
                    onSettingsClicked()
                    WaterTrackerAnalytics.trackTrackingCenterWater(
                        analytics= analytics,
                        name = "log_water_settings_tap")
                }
            )
            Spacer(size = Spacing12)
        }

        item {
            // The selector takes the date as a Date and reports a LocalDate, which is converted
            // back to a Date before it is stored and forwarded.
            WaterDateSelector(
                analytics = analytics,
                selectedDate = selectedDate,
                enrolledDate = enrolledDate,
                onDateSelected = remember(onDateSelected) {
                    { date ->
                        selectedDate = date.toDate()
                        // The stored value is passed back in as selectedDate on the next
                        // composition, so the selector's future check and picker start use the
                        // latest choice.
                        onDateSelected(date.toDate())
                    }
                })
            Spacer(size = Spacing64)
        }
        item {
            // Sends the date as a LocalDate together with the current count, then sets the count
            // to zero, so a second press without new taps sends 0 for the same date.
            PrimaryButton(
                onClick = {
                    onTrack(selectedDate.toLocalDate(), amountTracked)
                    amountTracked = 0
                    WaterTrackerAnalytics.trackTrackingCenterWater(
                        analytics= analytics,
                        name = "log_water_done_tap")
                },
                text = `$InternalALPlugin`.getStringCompose(R.string.track_water_bds_done),
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Spacing20.dimen,
                        bottom = Spacing16.dimen
                    )
            )
        }
    }

}
