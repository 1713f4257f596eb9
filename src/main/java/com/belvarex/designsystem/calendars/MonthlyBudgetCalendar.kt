/*
 * Draws one month as a grid of day squares, each filled by its budget status, under a localized
 * weekday header. MonthlyBudgetCalendar clones the given Calendar, reads the month and the number
 * of week rows, and builds the weekday names once with daysOfWeekList. It then moves its clone to
 * each week in turn and passes it to CalendarWeek, which clones it again and walks seven days from
 * the calendar's first day of week. Days from neighbouring months become blank squares. Days in
 * the month look up their BudgetType by day-of-month and receive the optional click callback.
 */
package com.belvarex.designsystem.calendars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun MonthlyBudgetCalendar(
    calendar: Calendar,
    dayOfMonthBudgetTypeMap: Map<Int, BudgetType>,
    modifier: Modifier = Modifier,
    onDayClicked: ((dayOfMonth: Int) -> Unit)? = null,
    locale: Locale = Locale.getDefault()
) {
    // The clone lets the WEEK_OF_MONTH changes below happen without touching the caller's
    // calendar.
    val currentCalendar = calendar.clone() as Calendar
    val monthToDisplay = currentCalendar.get(Calendar.MONTH)
    // The row count depends on the calendar's week rules. For example, with a one-day minimal
    // first week, a 31-day month whose first day falls in the last column needs 1 + 4 + 1 = 6
    // rows.
    val weeks = currentCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH)
    val daysOfWeekInfoList = daysOfWeekList(currentCalendar, locale)
    Column(
        modifier = modifier.background(color = WWTheme.systemTokens.bgLight.colorRef)
            .padding(horizontal = Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DaysOfWeekHeaderRow(
            daysOfWeekInfoList = daysOfWeekInfoList,
        )
        // The spacer comes before each week, so the header and the first week are also 24 apart.
        repeat(weeks) { index ->
            Spacer(modifier = Modifier.height(Spacing24.dimen))
            // This keeps the month fixed and picks the row; CalendarWeek then sets DAY_OF_WEEK on
            // its own copy to reach each cell.
            currentCalendar.set(Calendar.WEEK_OF_MONTH, index + 1)
            CalendarWeek(
                calendar = currentCalendar,
                daysOfWeekInfoList = daysOfWeekInfoList,
                dayOfMonthBudgetTypeMap = dayOfMonthBudgetTypeMap,
                monthToDisplay = monthToDisplay,
                locale = locale,
                onDayClicked = onDayClicked
            )
        }
    }
}

@Composable
private fun DayInWeekSquare(
    dayInMonth: Int = 0,
    info: DayOfWeekInfo? = null,
    monthName: String? = null,
    budgetType: BudgetType? = null,
    onDayClicked: ((dayOfMonth: Int) -> Unit)? = null
) {
    // A null status gets a fully transparent fill, so the square keeps its 32 size but shows no
    // colour.
    val color = when (budgetType) {
        BudgetType.IN_BUDGET -> WWTheme.systemTokens.fillBrandLight
        BudgetType.OUT_OF_BUDGET -> WWTheme.systemTokens.fillNavTabActive
        null -> NamedColor.WhiteTransparent(alpha = 0f)
    }
    // Both labels are resolved here because stringResource is composable and cannot be called
    // inside the semantics block.
    val inBudgetLabel = stringResource(id = R.string.calendar_in_budget_accessibility)
    val outOfBudgetLabel = stringResource(id = R.string.calendar_out_of_budget_accessibility)
    Box(
        modifier = Modifier
            .size(Spacing32.dimen)
            .background(
                color = color.colorRef,
                shape = WWShape.RoundedCornerShape(Radius.Full).shape
            )
            .then(
                if (budgetType != null) {
                    // Only squares that have a budget status announce it; placeholder squares and
                    // squares with no entry in the map get no description on the box.
                    Modifier.semantics {
                        contentDescription = when (budgetType) {
                            BudgetType.IN_BUDGET -> inBudgetLabel
                            BudgetType.OUT_OF_BUDGET -> outOfBudgetLabel
                        }
                    }
                } else {
                    Modifier
                }
            )
            .then(
                if (onDayClicked != null && dayInMonth > 0) {
                    Modifier.noIndicationClickable { onDayClicked(dayInMonth) }
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (dayInMonth > 0) {
            val dayInMonthString = dayInMonth.toString()
            WWText(
                text = dayInMonthString,
                modifier = Modifier.align(Alignment.Center)
                    .clearAndSetSemantics {
                        // Null parts are dropped. For Monday, "March" and 5, this reads "Monday
                        // March 5" instead of just the digit.
                        contentDescription = listOfNotNull(info?.fullLengthName, monthName, dayInMonthString).joinToString(" ")
                    },
                color = when (budgetType) {
                    // Only in-budget squares switch to the light text colour for contrast against
                    // the brand fill.
                    BudgetType.IN_BUDGET -> WWTheme.systemTokens.textLight
                    else -> WWTheme.systemTokens.textDarkInverse
                },
                style = WWTextStyle.labelMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun CalendarWeek(
    calendar: Calendar,
    daysOfWeekInfoList: List<DayOfWeekInfo>,
    dayOfMonthBudgetTypeMap: Map<Int, BudgetType>,
    monthToDisplay: Int,
    locale: Locale,
    onDayClicked: ((dayOfMonth: Int) -> Unit)? = null,
) {
    // The copy stops the per-day DAY_OF_WEEK changes from carrying back into the calendar that
    // MonthlyBudgetCalendar keeps moving.
    val weekCalendar = calendar.clone() as Calendar
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.width(Spacing4.dimen))
        repeat(7) { indexInWeek ->
            val dayOfWeek = indexInWeek + weekCalendar.firstDayOfWeek
            weekCalendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
            val dayOfWeekInfo = daysOfWeekInfoList[indexInWeek]
            val monthOfDay = weekCalendar.get(Calendar.MONTH)
            // Widths line up with the header. Here the first centre is 4 + 16 + 16 = 36, and in
            // the header it is 24 + 12 = 36. Each column then advances 32 + 16 = 48, matching 24 +
            // 24 there.
            if (indexInWeek == 0) Spacer(modifier = Modifier.width(Spacing16.dimen))
            val dayOfMonth = weekCalendar.get(Calendar.DAY_OF_MONTH)
            // The first and last rows include days from adjacent months; the month check filters
            // them out.
            if (monthOfDay == monthToDisplay) {
                DayInWeekSquare(
                    dayInMonth = dayOfMonth,
                    info = dayOfWeekInfo,
                    monthName = weekCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale),
                    dayOfMonthBudgetTypeMap[dayOfMonth],
                    onDayClicked = onDayClicked
                )
            } else {
                // Days outside the displayed month are drawn as empty squares
                DayInWeekSquare()
            }
            // This trailing gap follows every square, including the last, so the 48 stride holds
            // for each column.
            Spacer(modifier = Modifier.width(Spacing16.dimen))
        }
    }
}

@Composable
private fun DaysOfWeekHeaderRow(
    daysOfWeekInfoList: List<DayOfWeekInfo>
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        daysOfWeekInfoList.forEachIndexed { idx, dayOfWeek ->
            if (idx == 0) {
                // Only the first label gets this leading offset.
                Spacer(modifier = Modifier.width(Spacing24.dimen))
            }
            // The abbreviation is hidden from accessibility, because each day square already reads
            // out the full weekday name.
            WWText(
                text = dayOfWeek.abbreviation,
                modifier = Modifier.width(Spacing24.dimen)
                    .wrapContentHeight().clearAndSetSemantics { },
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(Spacing24.dimen))
        }
    }
}

private fun daysOfWeekList(calendar: Calendar, locale: Locale): List<DayOfWeekInfo> {
    val weekCalendar = calendar.clone() as Calendar
    // One formatter is created and applied to all seven dates; its output becomes the header
    // abbreviation.
    val fullDayFormatter = SimpleDateFormat("EEEEE", locale)
    return buildList {
        // This uses the same firstDayOfWeek offset as CalendarWeek, so entry i describes the same
        // column in the header and in every week.
        repeat(7) { indexInWeek ->
            val dayOfWeek = indexInWeek + weekCalendar.firstDayOfWeek
            weekCalendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
            val fullDayName =
                weekCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)
            val shortDayName = fullDayFormatter.format(weekCalendar.time)
            // A day whose long display name is null is skipped and not added.
            if (fullDayName != null) {
                add(
                    DayOfWeekInfo(
                        abbreviation = shortDayName,
                        fullLengthName = fullDayName,
                    )
                )
            }
        }
    }
}
