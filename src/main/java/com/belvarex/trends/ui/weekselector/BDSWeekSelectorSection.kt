/*
 * Draws a week navigation bar: a rounded row holding a back chevron, a centred label for the
 * selected week and a forward chevron. The label and its accessibility text come from
 * TrendsWeekLabelFormatter applied to the model's start and end dates. They switch to the "this
 * week" string when the end date is missing, today or later. A chevron tap passes the model's
 * previous or next target date to the caller's callback, then logs an analytics action. The
 * l2HtsFastFollowsEnabled flag swaps the colours and the centre text.
 */
package com.belvarex.trends.ui.weekselector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.presentation.model.common.TrendsWeekLabelFormatter
import org.joda.time.LocalDate

/**
 * Stateless composable: all state comes from weekSelectorUiModel, and week changes are only
 * reported through onSelectedWeekChanged, so the caller must supply a new model for the label to
 * move.
 */
@Suppress("FunctionName")
@Composable
fun BDSWeekSelector(
    modifier: Modifier = Modifier,
    weekSelectorUiModel: WeekSelectorUiModel,
    onSelectedWeekChanged: (LocalDate) -> Unit,
    analytics: TrendsAnalytics,
    l2HtsFastFollowsEnabled: Boolean = false
) {
    // Compares against today in the device's default zone, taken on each recomposition; for
    // example, an end date two days ahead, exactly today, or null all count as the current week,
    // while yesterday does not.
    val isWeekSelectedEqualsTodayAndFuture =
        weekSelectorUiModel.endDate == null ||
            weekSelectorUiModel.endDate.isEqual(LocalDate()) ||
            weekSelectorUiModel.endDate.isAfter(LocalDate())
    val selectedDateRange =
        TrendsWeekLabelFormatter.format(
            weekSelectorUiModel.startDate,
            weekSelectorUiModel.endDate
        )
    // Same formatter with extra flags, giving a separate string for content descriptions so that
    // screen readers need not read the visible label.
    val selectedDateRangeForContentDesc =
        TrendsWeekLabelFormatter.format(
            weekSelectorUiModel.startDate,
            weekSelectorUiModel.endDate,
            false,
            true,
            false
        )
    // Defaults to the formatted range and is overwritten below only for the current week;
    // selectedDateRange itself stays unchanged for the caption.
    var selectedDateRangeForViews = selectedDateRange
    var selectedDateRangeContentDescription = selectedDateRangeForContentDesc

    // The current (or a future) week is headed "this week"; its date range is then shown as a caption below.
    if (isWeekSelectedEqualsTodayAndFuture) {
        selectedDateRangeForViews = `$InternalALPlugin`.getStringCompose(R.string.trends_this_week_label)
        selectedDateRangeContentDescription = `$InternalALPlugin`.getStringCompose(R.string.trends_this_week_label)
    }

    // Default scheme is a dark background with a brand-coloured pill, and chevrons dimmed through
    // getChevronTintColor when disabled.
    var bgColor = WWTheme.systemTokens.bgDark.colorRef
    var fillColor = WWTheme.systemTokens.fillBrand.colorRef
    var previousIconTintColor = getChevronTintColor(weekSelectorUiModel.isPreviousWeekChevronIconEnabled)
    var nextIconTintColor = getChevronTintColor(weekSelectorUiModel.isNextWeekChevronIconEnabled)
    // Under the flag both chevrons use one inverse icon colour whatever their enabled state, so a
    // disabled chevron is not dimmed here.
    if (l2HtsFastFollowsEnabled) {
        bgColor = WWTheme.systemTokens.bgLight.colorRef
        fillColor = WWTheme.systemTokens.bgGrey.colorRef
        previousIconTintColor = WWTheme.systemTokens.iconDarkInverse.colorRef
        nextIconTintColor = WWTheme.systemTokens.iconDarkInverse.colorRef
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The pill background is applied after the padding, so it is inset by Spacing8 at the top
        // and Spacing16 at each side; it is at least 52dp tall, and SpaceBetween pushes the
        // chevrons to its edges with the label between them.
        Row(
            modifier =
                Modifier
                    .padding(start = 0.dp, top = Spacing8.dimen, end = 0.dp, bottom = 0.dp)
                    .padding(horizontal = Spacing16.dimen, vertical = 0.dp)
                    .defaultMinSize(minHeight = 52.dp)
                    .fillMaxWidth()
                    .background(
                        fillColor,
                        WWTheme.shapes.large.shape
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The callback runs before the analytics call, so an exception thrown by the callback
            // skips tracking; when the enabled flag is false, IconButton ignores taps altogether.
            IconButton(
                onClick = {
                    onSelectedWeekChanged.invoke(weekSelectorUiModel.previousWeekTargetDate)
                    analytics.trackAction("back_arrow_tap")
                },
                modifier =
                Modifier
                    .padding(start = Spacing16.dimen, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .requiredSize(Spacing16.dimen)
                    .testTag(
                        "WEEK_SELECTOR_SECTION_PREV_WEEK"
                    ),
                enabled = weekSelectorUiModel.isPreviousWeekChevronIconEnabled
            ) {
                // The icon tint alone shows the disabled state, because IconButton's enabled flag
                // does not recolour a custom tint.
                Icon(
                    painter = painterResource(R.drawable.ic_one_color_chevron_left),
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.trends_ada_last_week_chevron),
                    tint = previousIconTintColor
                )
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With the flag on, the centre shows fixed text while still announcing the week's
                // content description, and the date caption is never shown.
                if (l2HtsFastFollowsEnabled) {
                    WWText(
                        text = "Month",
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            this.contentDescription = selectedDateRangeContentDescription
                        },
                        color = WWTheme.systemTokens.textDarkInverse,
                        textStyle = WWTextStyle.headerSmall,
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // Shows either the "this week" heading or the formatted range, with the
                    // matching content description.
                    WWText(
                        text = selectedDateRangeForViews,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            this.contentDescription = selectedDateRangeContentDescription
                        },
                        color = WWTheme.systemTokens.textLight,
                        textStyle = WWTextStyle.headerSmall
                    )
                    // The caption appears only when the heading was replaced, so a past week never
                    // shows its range twice.
                    if (isWeekSelectedEqualsTodayAndFuture) {
                        WWText(
                            text = selectedDateRange,
                            modifier =
                            Modifier.semantics(mergeDescendants = false) {
                                // Uses the formatter's content-description string directly, not
                                // the "this week" override, so the caption announces the actual
                                // dates.
                                this.contentDescription =
                                    selectedDateRangeForContentDesc
                            }
                                .testTag(
                                    "WEEK_SELECTOR_SECTION_SELECTED_WEEK"
                                ),
                            color = WWTheme.systemTokens.textLight,
                            textStyle = WWTextStyle.caption
                        )
                    }
                }
            }
            // Mirror of the back button: sends nextWeekTargetDate, then tracks the forward tap,
            // and is gated by the model's next-week flag.
            IconButton(
                onClick = {
                    onSelectedWeekChanged.invoke(weekSelectorUiModel.nextWeekTargetDate)
                    analytics.trackAction("forward_arrow_tap")
                },
                modifier =
                Modifier
                    .padding(start = 0.dp, top = 0.dp, end = Spacing16.dimen, bottom = 0.dp)
                    .requiredSize(Spacing16.dimen)
                    .testTag(
                        "WEEK_SELECTOR_SECTION_NEXT_WEEK"
                    ),
                enabled = weekSelectorUiModel.isNextWeekChevronIconEnabled
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_one_color_chevron_right),
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.trends_ada_next_week_chevron),
                    tint = nextIconTintColor
                )
            }
        }
    }
}

/**
 * Enabled chevrons get the full iconLight colour; disabled ones keep the same hue at 30% alpha, so
 * for example a fully opaque colour becomes alpha 0.3.
 */
@Composable
private fun getChevronTintColor(enabled: Boolean): Color = if (enabled) {
    WWTheme.systemTokens.iconLight.colorRef
} else {
    WWTheme.systemTokens.iconLight.colorRef.copy(alpha = 0.3f)
}
