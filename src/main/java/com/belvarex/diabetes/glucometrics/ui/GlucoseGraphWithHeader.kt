/*
 * Builds the glucose screen's header and chart in Jetpack Compose. Theme colors feed axis and plot
 * property objects, which are built from the target range and the display window. Those objects go
 * to DailyGlucoseChart together with the chart data, events and click callbacks. The header shows
 * one of two things: the past date when one is given, or the last scan value with its unit, an
 * info icon and the last scan time. The whole column is exposed to accessibility as a heading
 * whose description depends on the display type.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H4Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.details.ui.ReusableIcon
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.theme.WWTheme

/**
 * Fill color for the target range band. On the dark theme the color's alpha is reduced to 0.20f,
 * so the band is only faintly tinted.
 */
@Composable
private fun WWTheme.yZoneFillColor(): Color =
    if (wwColors.isLight) {
        wwColors.ww31010
    } else {
        wwColors.ww31060.copy(alpha = 0.20f)
    }

// Grey used for the chart's axis and tick lines, lighter on the light theme
@Composable
private fun WWTheme.ww535(): Color =
    Color(if (wwColors.isLight) 0xFFA8A8A8 else 0xFF6D6D85)

/**
 * Screen background color, picked by whether the current theme is light.
 */
@Composable
internal fun WWTheme.myGlucoseBackground(): Color {
        return if (wwColors.isLight) {
            wwColors.ww500
        } else {
            wwColors.ww520
    }
}

@Composable
fun GlucoseGraphWithHeader(
    modifier: Modifier = Modifier,
    lastScanGlucoseValue: Int? = null,
    lastScanFormattedDate: String? = null,
    pastDateFormatted: String? = null,
    unit: BgUnits,
    targetRange: IntRange,
    chartData: List<List<DataPoint>>,
    lastDataPoint: DataPoint?,
    chartEvents: List<ChartEventUiModel>,
    maximumHour: Int,
    displayType: ChartDisplayType,
    glucoseEventClick: (ChartEventUiModel) -> Unit = {},
    onScanTagSelected: (entryId: String, mealTag: ScanTag) -> Unit,
    infoButtonClick: () -> Unit
) {
    // The visible x window ends at maximumHour and spans the display type's hours. For example,
    // maximumHour 24 with 24 hours displayed gives 0 to 24. The dash pattern of 10 on and 10 off,
    // with phase 0, marks vertical lines as dashed.
    val daysXAxisProperties = XAxisProperties(
        min = maximumHour - displayType.hoursDisplayed,
        max = maximumHour,
        chartDisplayType = displayType,
        labelColor = WWTheme.wwColors.ww540,
        dayLimitLineProperty = LineProperty(color = WWTheme.ww535()),
        verticalLineProperty = LineProperty(
            color = WWTheme.ww535(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(10f, 10f),
                0f
            ),
        ),
        ticksBetweenTheLabels = XAxisProperties.TicksBetweenTheLabels(
            tickLineProperty = LineProperty(color = WWTheme.ww535())
        ),
    )
    // Y labels are fixed at 0, 100, 200 and 300. The target band comes from the inclusive ends of
    // the IntRange, so 70..180 becomes a band from 70f to 180f. The formatter truncates each label
    // with toInt, so 100f is printed as "100".
    val yProperties = YAxisProperties(
        labelValues = listOf(
            0f, 100f, 200f, 300f,
        ),
        labelColor = WWTheme.wwColors.ww540,
        axisLineProperty = LineProperty(color = WWTheme.ww535()),
        targetRange = YAxisProperties.TargetRange(
            min = targetRange.first.toFloat(),
            max = targetRange.last.toFloat(),
            labelsColor = WWTheme.wwColors.ww300,
            borderLineProperty = LineProperty(
                thickness = 1.dp,
                color = WWTheme.wwColors.ww300,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(10f, 10f),
                    0f
                )
            ),
            fillColor = WWTheme.yZoneFillColor()
        ),
        yValueFormatter = {
            it.toInt().toString()
        }
    )
    // Only the in-range segment gets its own color. Below-range, above-range and on-maximum
    // segments all share ww410. High point icons sit below their point and low point icons sit
    // above, each 20dp from the plot line.
    val plotProperties = PlotProperties(
        inRangeLineProperty = LineProperty(
            thickness = 2.dp,
            color = WWTheme.wwColors.ww300
        ),
        belowRangeLineProperty = LineProperty(
            thickness = 2.dp,
            color = WWTheme.wwColors.ww410
        ),
        aboveRangeLineProperty = LineProperty(
            thickness = 2.dp,
            color = WWTheme.wwColors.ww410
        ),
        onMaximumLineProperty = LineProperty(
            thickness = 2.dp,
            color = WWTheme.wwColors.ww410
        ),
        endCircleRadius = 6.dp,
        endCircleFillColor = WWTheme.wwColors.ww500,
        highPointProperties = ExtremePointProperties(
            distanceToPlot = 20.dp,
            iconPlacement = ExtremePointProperties.IconPlacement.Below,
        ),
        lowPointProperties = ExtremePointProperties(
            distanceToPlot = 20.dp,
            iconPlacement = ExtremePointProperties.IconPlacement.Above,
        ),
        noDataProperties = NoDataProperties(
            message = stringResource(R.string.my_glucose_no_data_available),
            textColor = WWTheme.wwColors.ww540
        )
    )
    // The when covers both display types. For Daily, a null pastDateFormatted is formatted in as
    // an empty string.
    val graphContentDescription = when (displayType) {
        ChartDisplayType.Daily -> stringResource(
            R.string.abbott_graph_daily_content_description,
            pastDateFormatted.orEmpty()
        )

        ChartDisplayType.Rolling -> stringResource(R.string.abbott_graph_rolling_content_description)
    }

    // The column is marked as a heading, and the description chosen above is attached to it.
    Column(
        modifier = modifier.semantics {
            heading()
            contentDescription = graphContentDescription
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-null past date replaces the whole last-scan header. Its text is cleared from
        // semantics because the column's description already covers it.
        if (pastDateFormatted != null) {
            H4Text(
                text = pastDateFormatted,
                modifier = Modifier
                    .testTag("formatted_past_date")
                    .clearAndSetSemantics { },
                color = WWTheme.wwColors.ww000,
                fontWeight = FontWeight.Bold
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A missing value shows "--". The unit here goes through string interpolation of
                // the BgUnits object, while the target range row uses unit.unit. The text is
                // focusable so it can be reached on its own.
                H4Text(
                    text = "${lastScanGlucoseValue ?: "--"} $unit",
                    modifier = Modifier
                        .focusable()
                        .testTag("value_with_unit"),
                    color = WWTheme.wwColors.ww000,
                    fontWeight = FontWeight.Bold
                )
                // Wraps infoButtonClick in a new lambda rather than passing the function reference
                // directly.
                ReusableIcon(onClick = { infoButtonClick() })
            }
            Spacer(modifier = Modifier.size(4.dp))
            // When there is no last scan time, "--" is put into the formatted string. Like the
            // past date, this text is hidden from semantics.
            Caption1(
                text = stringResource(
                    R.string.my_glucose_last_scan,
                    lastScanFormattedDate ?: "--"
                ),
                modifier = Modifier
                    .testTag("last_scan_time")
                    .clearAndSetSemantics { },
                color = WWTheme.wwColors.ww540
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        // mergeDescendants makes the target range label and its value read as a single
        // accessibility node.
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BodyText2(
                text = stringResource(R.string.my_glucose_target_range),
                color = WWTheme.wwColors.ww540,
                fontWeight = FontWeight.Bold
            )
            // Uses the inclusive range ends, so 70..180 in mg/dL style units reads "70 - 180"
            // followed by unit.unit.
            BodyText2(
                text = "${targetRange.first} - ${targetRange.last} ${unit.unit}",
                modifier = Modifier.testTag("target_range_with_unit"),
                color = WWTheme.wwColors.ww540,
            )
        }
        Spacer(modifier = Modifier.size(8.dp))

        // The chart gets a fixed 320dp height below an 8dp top padding. Event clicks and scan tag
        // selections are passed straight through to the caller's callbacks.
        DailyGlucoseChart(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .height(320.dp),
            dataPointsList = chartData,
            chartEvents = chartEvents,
            lastDataPoint = lastDataPoint,
            plotProperties = plotProperties,
            xAxisProperties = daysXAxisProperties,
            yAxisProperties = yProperties,
            onEventClick = glucoseEventClick,
            onEventCustomAction = onScanTagSelected
        )
    }
}
