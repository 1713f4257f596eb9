/*
 * Fills the time-in-range tab of a lazy list from one TimeInRangeUIModel.
 * renderTimeInRangeTabContent first checks isFullScreenError and adds either a single retry item
 * or the normal content. The normal content is a daily summary card, a 14-day summary shown only
 * for today, and a keyed chart item. The chart item's header, chart and tooltip slots are filled
 * by GraphHeader, TirLineChart and TirToolTipView. These composables only read the model; chart
 * selection, retry and info clicks go back out through the callbacks the caller passes in.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.designsystem.typography.legacy.H5Text
import com.belvarex.designsystem.typography.legacy.XLargeText4
import com.belvarex.diabetes.R
import com.belvarex.diabetes.common.RetryScreen
import com.belvarex.diabetes.details.ui.ReusableIcon
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TimeInRangeUIModel
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.chart.graph.ChartWithHeaderAndTooltip
import com.belvarex.uicomponents.chart.graph.SelectedDot

/**
 * Runs as an extension on LazyListScope, so it adds items to the caller's list instead of drawing
 * on its own. With an error it adds one item; otherwise it adds three, or four when isToday is
 * true. The five lambdas are passed through unchanged to the item that raises each event.
 */
internal fun LazyListScope.renderTimeInRangeTabContent(
    uiModel: TimeInRangeUIModel,
    chartDotSelected: (SelectedDot) -> Unit,
    chartNothingSelected: () -> Unit,
    onReloadScreen: () -> Unit,
    onInfoButtonClick: () -> Unit
) {
    // The when on a Boolean covers both values, so every model produces one of the two layouts and
    // never a mix of both.
    when (uiModel.isFullScreenError) {
        false -> {
            // The spacers sit inside the same item as the card, so the 8dp gaps scroll and
            // recompose together with it.
            item {
                Spacer(modifier = Modifier.size(8.dp))
                DailyTir(
                    uiModel = uiModel,
                    modifier = Modifier
                        .background(WWTheme.wwColors.ww500),
                    infoButtonClick = onInfoButtonClick
                )
                Spacer(modifier = Modifier.size(8.dp))
            }

            // The same isToday flag also controls the info icon inside DailyTir, so the 14-day
            // summary and the info button show up or hide together.
            if (uiModel.isToday) {
                item {
                    Last14DaysSummary(
                        uiModel = uiModel,
                        modifier = Modifier
                            .background(WWTheme.wwColors.ww500)
                            .testTag("tir_tab_last_14_days")
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }

            item { }

            // A fixed key keeps this item's identity and its remembered state when the 14-day item
            // above it appears or disappears between compositions.
            item(key = "chart_with_header_item") {
                ChartWithHeaderAndTooltip(
                    modifier = Modifier
                        .background(WWTheme.wwColors.ww500)
                        .padding(horizontal = 8.dp, vertical = 16.dp),
                    tooltipModel = uiModel.toolTipModel,
                    chartTopRowHeight = 60.dp,
                    header = {
                        GraphHeader(
                            uiModel = uiModel,
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .testTag("tir_tab_chart_header")
                        )
                    },
                    chart = {
                        TirLineChart(
                            model = uiModel.graphModel,
                            dotSelected = chartDotSelected,
                            nothingSelected = chartNothingSelected,
                            modifier = Modifier
                                .height(250.dp)
                                .padding(bottom = 16.dp)
                        )
                    },
                    toolTip = {
                        if (uiModel.toolTipModel != null) {
                            // The tooltip slot draws nothing while toolTipModel is null. When it
                            // is shown, it is fixed at 60dp high, the same value passed as
                            // chartTopRowHeight.
                            TirToolTipView(
                                tooltipModel = uiModel.toolTipModel,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(
                                        color = if (WWTheme.wwColors.isLight) {
                                            // Light themes take the color from the theme palette;
                                            // dark themes use a fixed color literal instead.
                                            WWTheme.wwColors.ww520
                                        } else {
                                            Color(0xFF525265)
                                        },
                                        shape = RoundedCornerShape(5.dp)
                                    )
                                    .height(60.dp)
                                    .testTag("tir_tab_chart_tooltip")
                            )
                        }
                    }
                )
            }
        }

        // On a full-screen error all other content is left out, and tapping retry calls
        // onReloadScreen, which is expected to deliver a new model.
        true -> {
            item {
                RetryScreen(
                    message = stringResource(R.string.tir_retry_message),
                    testTag = "tir_tab_retry_btn",
                    onRetry = onReloadScreen
                )
            }
        }
    }
}

/**
 * Draws the top card: a heading with an optional info icon, then the daily value, last scan time
 * and target range. The daily value, scan time and range are merged into one accessibility node.
 * The caller's modifier is applied before fillMaxWidth and padding, so its background spans the
 * full width, padding included.
 */
@Composable
private fun DailyTir(
    uiModel: TimeInRangeUIModel,
    modifier: Modifier = Modifier,
    infoButtonClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Marking the text as a heading lets screen-reader users jump to this card by heading
            // navigation.
            H1Text(
                text = stringResource(uiModel.timeInRangeResId),
                color = WWTheme.wwColors.ww000,
                modifier = Modifier
                    .testTag("tir_tab_tir_text")
                    .semantics { heading() }
            )
            // Clicking the icon calls infoButtonClick, which forwards the onInfoButtonClick passed
            // to renderTimeInRangeTabContent.
            if (uiModel.isToday) {
                ReusableIcon {
                    infoButtonClick()
                }
            }
        }

        // Any "--" in the formatted value counts as no data. For example, "--%" is announced as
        // the no-data string, while "72%" is announced as "72%" followed by the last-scan date.
        val a11yTirNoData = uiModel.dailyTirFormatted.contains("--")
        val a11yDailyTir = if (a11yTirNoData) {
            stringResource(R.string.glucose_wellness_stamp_no_data)
        } else {
            "${uiModel.dailyTirFormatted}, ${uiModel.lastScanFormattedDate}"
        }
        // The target range is appended in both cases, so even without data the screen reader still
        // announces the range label and value.
        val adaText = "$a11yDailyTir, ${stringResource(R.string.my_glucose_target_range)} ${uiModel.targetRangeFormatted}"
        // focusable plus focusGroup makes this column one focus stop. Its contentDescription
        // replaces the separate texts with the single adaText sentence.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .focusable()
                .focusGroup()
                .wrapContentWidth()
                .semantics {
                    contentDescription = adaText
                }
        ) {
            XLargeText4(
                text = uiModel.dailyTirFormatted,
                color = WWTheme.wwColors.ww000,
                modifier = Modifier.testTag("daily_tir_percentage"),
                fontWeight = FontWeight.Bold
            )

            Caption1(
                text = uiModel.lastScanFormattedDate,
                color = WWTheme.wwColors.ww540,
                modifier = Modifier.testTag("last_scan_time"),
            )

            Spacer(modifier = Modifier.size(4.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BodyText2(
                    text = stringResource(R.string.my_glucose_target_range),
                    color = WWTheme.wwColors.ww540
                )
                BodyText2(
                    text = uiModel.targetRangeFormatted,
                    color = WWTheme.wwColors.ww540,
                    modifier = Modifier.testTag("target_range_with_unit")
                )
            }
        }
    }
}

/**
 * Shown in the chart's header slot: the shared title, the date interval the average covers, and
 * the average time in range itself, stacked from the left.
 */
@Composable
internal fun GraphHeader(
    uiModel: TimeInRangeUIModel,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Uses the same title string as Last14DaysSummary, so when today is shown the title
        // appears twice in the tab.
        H1Text(
            text = stringResource(R.string.glucometrics_title),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.size(16.dp))

        Caption1(
            text = uiModel.avgTirStartEndDateFormatted,
            color = WWTheme.wwColors.ww560,
            modifier = Modifier.testTag("chart_date_interval")
        )

        BodyText3(
            text = uiModel.avgTirFormatted,
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.testTag("average_tir")
        )
    }
}

/**
 * Added only when isToday is true. It shows a fixed "last 14 days" label and the 14-day value
 * taken from the model.
 */
@Composable
private fun Last14DaysSummary(
    uiModel: TimeInRangeUIModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        H1Text(
            text = stringResource(R.string.glucometrics_title),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold
        )

        Caption1(
            text = stringResource(R.string.tir_last_14d),
            color = WWTheme.wwColors.ww540,
        )

        Spacer(modifier = Modifier.size(16.dp))

        Caption1(
            text = stringResource(R.string.time_in_range),
            color = WWTheme.wwColors.ww000,
        )

        // The Row lines up both texts by their bottom edges. The 6dp bottom padding lifts the
        // smaller "%" above that edge next to the larger value.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            H5Text(
                text = uiModel.last14DaysTirFormatted,
                color = WWTheme.wwColors.ww000,
                modifier = Modifier.testTag("recent_14d_tir"),
                fontWeight = FontWeight.Bold
            )

            BodyText1(
                text = "%",
                color = WWTheme.wwColors.ww000,
                modifier = Modifier.padding(bottom = 6.dp)
            )
        }
    }
}
