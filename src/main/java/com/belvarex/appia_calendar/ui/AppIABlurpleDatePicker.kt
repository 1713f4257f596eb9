/*
 * Renders a horizontally paged strip of calendar weeks in which each day appears as a tappable
 * pill. AppIABlurpleDatePicker hosts a HorizontalPager that builds a CalendarWeekCard for each
 * page from weeks[page]. That card turns each day into a LocalDate, marks it selected by equality
 * with selectedDate and emits a DateCard. DateCard stacks DayOfMonthComposable over
 * DayOfWeekComposable. isCombinedGlp is passed down every level and picks the light or dark theme
 * tokens at each one. Selection is not stored here: a tap only calls onDateSelected, and the
 * caller must pass the new selectedDate back in.
 */
package com.belvarex.appia_calendar.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.appia.calendar.R
import com.belvarex.calendar.model.CalendarWeek
import com.belvarex.calendar.model.HealthyEatingZoneDay
import com.belvarex.calendar.model.toDayOfWeekString
import com.belvarex.datetime.format
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Each page index the pager produces is used directly as weeks[page], so the pager's page count
 * must not exceed weeks.size or composing that page throws IndexOutOfBoundsException.
 */
@Composable
fun AppIABlurpleDatePicker(
    weeks: List<CalendarWeek>,
    pagerState: PagerState,
    selectedDate: LocalDate,
    modifier: Modifier = Modifier,
    isCombinedGlp: Boolean = false,
    onDateSelected: (LocalDate) -> Unit = {},
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Spacing8.dimen, vertical = Spacing4.dimen),
        ) { page ->
            CalendarWeekCard(
                days = weeks[page].days,
                selectedDate = selectedDate,
                isCombinedGlp = isCombinedGlp,
                onDateSelected = onDateSelected,
            )
        }
    }
}

/**
 * Draws the day number centred over a filled circle whose colour depends on whether the day is
 * enabled and which palette is active.
 */
@Composable
private fun DayOfMonthComposable(
    date: LocalDate,
    isEnabled: Boolean,
    isCombinedGlp: Boolean = false,
) {
    val cornerIconSizeDp = 26.dp
    // The radius is half of 26dp converted to pixels, so the circle is 13dp in radius; at density
    // 2.0 that is 26 px.
    val cornerIconSizePx = with(LocalDensity.current) { (cornerIconSizeDp / 2f).toPx() }

    // Disabled days get textDarkInverse in combined mode and textDisabled otherwise. Enabled days
    // get textGreyInverse in combined mode and textLight otherwise.
    val textColor =
        when {
            !isEnabled -> {
                if (isCombinedGlp) WWTheme.systemTokens.textDarkInverse
                else WWTheme.systemTokens.textDisabled
            }
            else -> {
                if (isCombinedGlp) WWTheme.systemTokens.textGreyInverse
                else WWTheme.systemTokens.textLight
            }
        }
    // In the non-combined palette both branches yield fillDaySelectedDark, so there the enabled
    // flag changes only the text colour. In combined mode disabled days use fillDayInRange and
    // enabled days use fillDaySelectedLight.
    val fillColor =
        when {
            !isEnabled -> {
                if (isCombinedGlp) WWTheme.systemTokens.fillDayInRange
                else WWTheme.systemTokens.fillDaySelectedDark
            }
            else -> {
                if (isCombinedGlp) WWTheme.systemTokens.fillDaySelectedLight
                else WWTheme.systemTokens.fillDaySelectedDark
            }
        }
    Box {
        Canvas(Modifier.size(Spacing24.dimen).rotate(-90f)) {
            drawCircle(color = fillColor.colorRef, cornerIconSizePx)
        }
        // Semantics are cleared so a screen reader does not announce the bare number separately;
        // DateCard's merged description covers the whole pill.
        WWText(
            text = date.dayOfMonth.toString(),
            modifier =
                Modifier
                    .padding(2.dp)
                    .align(Alignment.Center)
                    .clearAndSetSemantics { },
            color = textColor,
            style = WWTextStyle.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One day pill. It handles the background, the ring for today, click handling and the
 * accessibility label, then stacks the day number above the weekday label.
 */
@Composable
private fun DateCard(
    date: LocalDate,
    isSelected: Boolean,
    isEnabled: Boolean,
    onDateSelected: (LocalDate) -> Unit,
    isCombinedGlp: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // A selected day is filled with the palette's selected colour. Other days use the plain light
    // or dark background, which matches DayOfWeekComposable's own choice so the label blends into
    // the pill.
    val bgColor =
        when {
            isSelected -> {
                if (isCombinedGlp) {
                    WWTheme.systemTokens.fillDaySelectedLight.colorRef
                } else {
                    WWTheme.systemTokens.fillDaySelectedDark.colorRef
                }
            }
            else -> {
                if (isCombinedGlp) {
                    WWTheme.systemTokens.bgLight.colorRef
                } else {
                    WWTheme.systemTokens.bgDark.colorRef
                }
            }
        }

    // The ring for today uses the same colour as a selected fill in the active palette.
    val borderColor =
        when {
            isCombinedGlp -> WWTheme.systemTokens.fillDaySelectedLight.colorRef
            else -> WWTheme.systemTokens.fillDaySelectedDark.colorRef
        }

    // Compared against the device's current date in the system time zone. The result is remembered
    // per date, so it is not recomputed on every recomposition.
    val isToday =
        remember(date) {
            date == Clock.System.todayIn(TimeZone.currentSystemDefault())
        }

    val semanticsDescription = stringResource(R.string.my_day_date_picker_day_selected)
    // For a selected day the label is the localized selected phrase, a comma, then the formatted
    // date; an unselected day reads only the formatted date. The label is recomputed when date or
    // isSelected changes.
    val contentDescription =
        remember(date, isSelected) {
            val formatted = date.format(context, true)
            if (isSelected) "$semanticsDescription, $formatted" else formatted
        }

    Column(modifier = modifier) {
        Column(
            modifier =
                Modifier
                    .wrapContentSize()
                    .padding(horizontal = Spacing4.dimen, vertical = 2.dp)
                    .clip(WWTheme.shapes.full.shape)
                    .border(
                        if (isToday) BorderStroke(2.dp, borderColor) else BorderStroke(0.dp, Color.Transparent),
                        WWTheme.shapes.full.shape,
                    )
                    .background(bgColor)
                    .padding(
                        start = Spacing4.dimen,
                        top = 2.dp,
                        end = Spacing4.dimen,
                        bottom = Spacing8.dimen,
                    )
                    .noIndicationClickable(enabled = isEnabled) { onDateSelected(date) }
                    .semantics(mergeDescendants = true) {
                        this.contentDescription = contentDescription
                    },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(2.dp))
            DayOfMonthComposable(date, isEnabled, isCombinedGlp)
            Spacer(Modifier.height(2.dp))
            DayOfWeekComposable(date, isSelected, isEnabled, isCombinedGlp)
        }
    }
}

/**
 * Lays out one week's days spaced evenly in a row, one DateCard per entry, in list order.
 */
@Composable
private fun CalendarWeekCard(
    days: List<HealthyEatingZoneDay>,
    selectedDate: LocalDate,
    isCombinedGlp: Boolean = false,
    onDateSelected: (LocalDate) -> Unit = {},
) {
    Row(
        modifier = Modifier.padding(horizontal = Spacing8.dimen).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        days.forEach { day ->
            val dayDate =
                day.date.run {
                    LocalDate(
                        year,
                        monthOfYear,
                        dayOfMonth,
                    )
                }
            DateCard(
                date = dayDate,
                isSelected = dayDate == selectedDate,
                isEnabled = day.isEnabled,
                onDateSelected = { date -> onDateSelected(date) },
                isCombinedGlp = isCombinedGlp,
            )
        }
    }
}

/**
 * Weekday label shown under the day number, for example the day name uppercased with the default
 * locale.
 */
@Composable
private fun DayOfWeekComposable(
    date: LocalDate,
    isSelected: Boolean,
    isEnabled: Boolean,
    isCombinedGlp: Boolean = false,
) {
    // In combined mode the text is textDarkInverse whether or not the day is enabled. Otherwise
    // disabled days use textDisabled and enabled days use textLight.
    val textColor =
        when {
            !isEnabled -> {
                if (isCombinedGlp) WWTheme.systemTokens.textDarkInverse
                else WWTheme.systemTokens.textDisabled
            }
            else -> {
                if (isCombinedGlp) WWTheme.systemTokens.textDarkInverse
                else WWTheme.systemTokens.textLight
            }
        }
    val bgColor = when {
        isSelected -> {
            if (isCombinedGlp) {
                WWTheme.systemTokens.fillDaySelectedLight.colorRef
            } else {
                WWTheme.systemTokens.fillDaySelectedDark.colorRef
            }
        }
        else -> {
            if (isCombinedGlp) {
                WWTheme.systemTokens.bgLight.colorRef
            } else {
                WWTheme.systemTokens.bgDark.colorRef
            }
        }
    }

    // Padding is applied before the background, so the background colour fills only the area
    // inside the padding.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing4.dimen, vertical = 2.dp)
            .background(SolidColor(bgColor)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is hidden from accessibility because the enclosing DateCard already announces
        // the full formatted date.
        WWText(
            text = date.toDayOfWeekString().uppercase(Locale.getDefault()),
            modifier = Modifier.clearAndSetSemantics { },
            color = textColor,
            style = WWTextStyle.bodySmall,
        )
    }
}
