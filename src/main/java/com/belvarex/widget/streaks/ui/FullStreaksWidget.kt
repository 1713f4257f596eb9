/*
 * Lays out a Glance home-screen widget for a successful streak state: a large count with a flame
 * icon, a header and footer chosen by the count, and a row of per-day indicators.
 * FullStreaksWidget reads streakCount once to pick both strings, then passes each DayState in
 * streakDays to DayIndicator, and every indicator gets an equal share of the row width.
 * DayIndicator derives its label color, checkbox image and spoken text from the same flags in the
 * same order of precedence, so a disabled day always shows as disabled. Today's date is read from
 * the system clock in the default time zone on each composition.
 */
package com.belvarex.widget.streaks.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentWidth
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.widget.GlanceUtils
import com.belvarex.widget.R
import com.belvarex.widget.streaks.domain.StreaksWidgetState
import com.belvarex.widget.streaks.ui.model.DayState
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import java.util.Locale

/**
 * A large streak widget that displays the streak count with a flame icon
 * and a row of day indicators showing tracked days.
 */
@SuppressLint("RestrictedApi")
@Composable
fun FullStreaksWidget(currentState: StreaksWidgetState.Success) {
    val streakCount = currentState.streakCount

    // Only zero picks the start prompt; any other count, negatives included, goes to the formatted
    // string with streakCount as its argument, e.g. 7 fills the days header with 7.
    val headerText = when {
        streakCount == 0 -> GlanceUtils.stringResource(R.string.streaks_widget_large_header_start)
        else -> GlanceUtils.stringResource(R.string.streaks_widget_large_header_streak_days, streakCount)
    }

    // Three bands: 0 gives the start text, 1 to 4 give the streak-days text, and 5 and above (or
    // any negative) fall to the consecutive text; e.g. 4 gives streak days, 5 gives consecutive.
    val footerText = when {
        streakCount == 0 -> GlanceUtils.stringResource(R.string.streaks_widget_large_footer_start)
        streakCount in 1..4 -> GlanceUtils.stringResource(R.string.streaks_widget_large_footer_streak_days)
        else -> GlanceUtils.stringResource(R.string.streaks_widget_large_footer_consecutive)
    }

    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StreakWithFlameIcon(
            streakCount = currentState.streakCount.toString(),
            textSizeSp = 38.sp
        )

        // The semantics content description repeats the visible header so screen readers speak the
        // same string.
        Text(
            text = headerText,
            modifier = GlanceModifier
                .wrapContentWidth()
                .semantics { contentDescription = headerText },
            style = TextStyle(
                color = ColorProvider(R.color.logo_brand_light),
                fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                fontWeight = FontWeight.Bold
            )
        )

        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null streakDays leaves the row empty; otherwise each of n days gets defaultWeight,
            // so each takes 1/n of the width.
            currentState.streakDays?.forEach { state ->
                DayIndicator(state = state, modifier = GlanceModifier.defaultWeight())
            }
        }

        Text(
            text = footerText,
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(R.color.text_grey_inverse),
                fontSize = WWTextStyle.bodySmall.styleRef.fontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )

        // Bottom gap below the footer.
        Spacer(modifier = GlanceModifier.height(Spacing8.dimen))
    }
}

@SuppressLint("RestrictedApi")
@Composable
private  fun DayIndicator(
    state: DayState,
    modifier: GlanceModifier = GlanceModifier
) {
    // Today's date is taken in the device's default time zone and passed to isToday.
    val today = state.isToday(Clock.System.todayIn(TimeZone.currentSystemDefault()))

    val context = LocalContext.current

    // Disabled is checked first, so a disabled day that is also today gets the disabled color, not
    // the today color.
    val labelColor = when {
        !state.isEnabled -> R.color.text_light_disabled_inverse
        today -> R.color.text_dark_inverse
        else -> R.color.text_light_enabled_inverse
    }

    // Branch order matters: disabled wins, then tracked days split on isDateInRange into counted
    // and not counted, and an untracked day gets the unselected box whatever its range.
    val imageResId = when {
        !state.isEnabled -> R.drawable.ic_streaks_disabled_checkbox

        // Fully tracked and counted in the streak
        state.isTracked && state.isDateInRange() -> R.drawable.ic_streaks_selected_checkbox

        // Tracked but outside the streak's date range
        state.isTracked && !state.isDateInRange() -> R.drawable.ic_streaks_selected_inactive_checkbox

        else -> R.drawable.ic_streaks_unselected_checkbox
    }

    // Follows the same branches as the image so the spoken description always matches the checkbox
    // shown.
    val adaText = when {
        !state.isEnabled ->
            GlanceUtils.stringResource(R.string.streaks_widget_ada_day_disabled)

        state.isTracked && state.isDateInRange() ->
            GlanceUtils.stringResource(R.string.streaks_widget_ada_day_tracked)

        state.isTracked && !state.isDateInRange() ->
            GlanceUtils.stringResource(R.string.streaks_widget_ada_day_tracked_not_counted)

        else ->
            GlanceUtils.stringResource(R.string.streaks_widget_ada_day_not_tracked)
    }

    // Enabled days open the day view for this date, with "streaks" as the analytics screen name.
    val clickModifier = if (state.isEnabled) {
        GlanceModifier.clickable(
            GlanceUtils.getMyDayAction(
                context = context,
                date = state.date,
                analyticsScreenName = "streaks"
            )
        )
    } else {
        // Disabled days get an empty click handler, so a tap on them triggers nothing.
        GlanceModifier.clickable {}
    }

    // The caller's weight modifier comes first, then the vertical padding, then the click
    // handling, so the tap area includes the padding.
    Column(
        modifier = modifier
            .padding(vertical = Spacing8.dimen)
            .then(clickModifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = state.dayLabel,
            modifier = GlanceModifier
                .semantics {
                    // The spoken name is the full weekday in the default locale, while the visible
                    // text is the shorter dayLabel.
                    contentDescription = state.date
                        .dayOfWeek
                        .getDisplayName(
                            java.time.format.TextStyle.FULL,
                            Locale.getDefault()
                        )
                },
            style = TextStyle(
                color = ColorProvider(labelColor),
                fontSize = WWTextStyle.labelSmall.styleRef.fontSize,
                fontWeight = if (today) {
                    // Bold marks today's label; other days use medium weight.
                    FontWeight.Bold
                } else {
                    FontWeight.Medium
                }
            )
        )

        // The checkbox image carries adaText as its content description.
        Image(
            provider = ImageProvider(imageResId),
            contentDescription = adaText,
            modifier = GlanceModifier
                .size(28.dp)
                .padding(top = Spacing4.dimen)
        )
    }
}
