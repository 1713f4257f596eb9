/*
 * Wraps a line chart view in a Compose AndroidView: the view is built and wired in the factory,
 * then restyled and refilled with data on every update pass. In the factory, the selection
 * listener draws a vertical limit line at the chosen x value and passes the point's position to
 * dotSelected. In the update pass, the left and right series go through AxisValueNormalizer, and
 * each series that has a model becomes a LineDataSet via loadOnYAxis. The update then sets up the
 * x axis, empty state, legend and highlighting, and calls invalidate. A remembered state holder
 * keeps the chart view so the accessibility delegate can reach it.
 */
package com.belvarex.uicomponents.chart.graph

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.chart.graph.AxisValueNormalizer.FixedBounds
import com.belvarex.uicomponents.text.typeface

/**
 * Line chart implementation
 * @param dotSelected Is called when the user selects a point on the line chart
 * @param modifier Standard modifier
 */
@Composable
fun WWLineChart(
    lineChartSettings: WWLineChartSettings,
    xAxisData: XAxisData,
    leftAxisData: YAxisData? = null,
    rightAxisData: YAxisData? = null,
    // If both left and right are provided default that the main which the lineData set is based off of
    mainYAxis: YAxis.AxisDependency = when {
        // Example: only left data gives LEFT, only right data gives RIGHT, and both or neither
        // falls back to LEFT.
        leftAxisData != null && rightAxisData == null -> YAxis.AxisDependency.LEFT
        leftAxisData == null && rightAxisData != null -> YAxis.AxisDependency.RIGHT
        else -> YAxis.AxisDependency.LEFT
    },
    yAxisExtraPercentage: Float = 0f,
    yAxisLabelCount: Int = 4,
    dotSelected: (selectedDot: SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes emptyStringRes: Int = 0,
    isGraphBDS: Boolean = false,
    emptyMax: Float = 0f,
    isLoading: Boolean = false,
    emptyStateColor: NamedColor = WWTheme.systemTokens.textLight
) {
    // Both typefaces come from theme text styles on each composition; the empty-state one is used
    // only in isGraphBDS mode, and the label one is used on the axes.
    val emptyStateTypeface = WWTextStyle.labelLarge.styleRef.typeface
    val labelTypeface = WWTextStyle.labelMedium.styleRef.typeface

    // Starts as null and is filled inside the factory, so the accessibility delegate, which gets
    // this holder rather than the view, reads the view only after creation.
    val wwLineChartBase = remember { mutableStateOf<WWLineChartBase?>(null) }

    // The factory lambda is remembered against isGraphBDS, the settings and both callbacks, so the
    // listener closures capture those values; AndroidView calls the factory when it creates the
    // view, while update runs on each recomposition.
    AndroidView(
        factory = remember(isGraphBDS, lineChartSettings, dotSelected, nothingSelected) {
            { context: Context ->
                WWLineChartBase(context, isGraphBDS).apply {
                    // Both y axes start hidden; setupYAxis turns an axis on only when loadOnYAxis
                    // finds a model for it, so a side with no data keeps its axis off.
                    axisLeft.isEnabled = false
                    axisRight.isEnabled = false
                    isDoubleTapToZoomEnabled = false
                    setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            // The selection is handled only when both the entry and the highlight
                            // are non-null, since SelectedDot needs the entry's x value and the
                            // highlight's pixel position.
                            if (e != null && h != null) {
                                if (lineChartSettings.applyValueSelectedXAxisChanges) {
                                    val xAxis: AxisBase = this@apply.xAxis
                                    val limitLine = LimitLine(e.x).apply {
                                        lineWidth = 1f
                                        lineColor = lineChartSettings.selectedDotLineColor.toArgb()
                                    }
                                    // Removing existing limit lines before adding the new one
                                    // keeps a single marker at the latest selection instead of
                                    // piling up one line per tap.
                                    xAxis.removeAllLimitLines()
                                    xAxis.addLimitLine(limitLine)
                                }
                                // e.x is the data-space x value, while h.xPx and h.yPx are the
                                // on-screen pixel coordinates of the highlighted point.
                                dotSelected(SelectedDot(e.x, h.xPx, h.yPx))
                            }
                        }

                        // Deselection clears the marker line whether or not
                        // applyValueSelectedXAxisChanges is set, then notifies the caller.
                        override fun onNothingSelected() {
                            xAxis.removeAllLimitLines()
                            nothingSelected()
                        }
                    })
                    // The view is published to the state holder before the delegate below is
                    // created with that holder.
                    wwLineChartBase.value = this
                    // Accessibility
                    isFocusable = true
                    isFocusableInTouchMode = true
                    // The custom accessibility delegate is installed only in isGraphBDS mode and
                    // gets the state holder and dotSelected.
                    if (isGraphBDS) {
                        ViewCompat.setAccessibilityDelegate(
                            this,
                            LineChartAccessibilityDelegate(wwLineChartBase, dotSelected)
                        )
                    }
                }
            }
        },
        modifier = modifier.fillMaxSize(),
        update = { lineChart ->
            lineChart.setIsLoading(isLoading)

            val lineData = LineData()

            val leftValues = leftAxisData?.model?.entries.orEmpty()
            val rightValues = rightAxisData?.model?.entries.orEmpty()

            // Apply model fixed ranges
            val axisValuesFixedRange = when (val model = leftAxisData?.model) {
                is AxisValuesModel.FixedRangeValuesModel ->
                    FixedBounds(
                        minValue = model.minimumValue, maxValue = model.maximumValue, yAxisPlacement = FixedBounds.YAxisPlacement.LEFT
                    )
                else -> null
            } ?: when (val model = rightAxisData?.model) {
                is AxisValuesModel.FixedRangeValuesModel -> FixedBounds(
                    minValue = model.minimumValue, maxValue = model.maximumValue, yAxisPlacement = FixedBounds.YAxisPlacement.RIGHT
                )
                else -> null
            }

            val axisValueNormalizer = AxisValueNormalizer(
                leftYEntries = leftValues,
                rightYEntries = rightValues,
                extraPercentage = yAxisExtraPercentage,
                fixedBounds = axisValuesFixedRange,
                emptyMax
            )

            val yAxisRange = axisValueNormalizer.getComputedYAxisRange()

            leftAxisData?.let {
                // Before this point, fixed bounds come from the left model if it is a
                // FixedRangeValuesModel, otherwise from the right one. The normalizer then
                // rescales both series and yields one range, which is applied to both axes. The
                // left set uses normalized left values, and its label formatter gets
                // leftScaleFactor along with each value.
                loadOnYAxis(
                    yAxisData = it,
                    targetLineData = lineData,
                    normalizedEntries = axisValueNormalizer.normalizedLeftValues,
                    scaleFactor = axisValueNormalizer.leftScaleFactor,
                    targetAxis = lineChart.axisLeft,
                    labelCount = yAxisLabelCount,
                    valueRange = yAxisRange,
                    selectedDotLineColor = lineChartSettings.selectedDotLineColor,
                    lineDataSetMode = lineChartSettings.lineDataSetMode,
                    mainYAxis = mainYAxis,
                    typeface = labelTypeface,
                    isGraphBDS = isGraphBDS
                )
            }

            rightAxisData?.let {
                // Same as the left side but with the right values, scale factor and axis; both
                // sets go into the same LineData, left first when both exist.
                loadOnYAxis(
                    yAxisData = it,
                    targetLineData = lineData,
                    normalizedEntries = axisValueNormalizer.normalizedRightValues,
                    scaleFactor = axisValueNormalizer.rightScaleFactor,
                    targetAxis = lineChart.axisRight,
                    labelCount = yAxisLabelCount,
                    valueRange = yAxisRange,
                    selectedDotLineColor = lineChartSettings.selectedDotLineColor,
                    lineDataSetMode = lineChartSettings.lineDataSetMode,
                    mainYAxis = mainYAxis,
                    typeface = labelTypeface,
                    isGraphBDS = isGraphBDS
                )
            }

            lineChart.xAxis.apply {
                // Keeps the first and last x labels inside the chart bounds instead of letting
                // them clip at the edges.
                isAvoidFirstLastClipping = true
                axisMinimum = xAxisData.min
                axisMaximum = xAxisData.max
                // Passing true forces exactly labelCount labels, spread evenly from axisMinimum to
                // axisMaximum.
                setLabelCount(xAxisData.labelCount, true)
                textSize = 14f
                if (isGraphBDS) {
                    typeface = labelTypeface
                }
                spaceMax
                position = XAxis.XAxisPosition.BOTTOM
                textColor = xAxisData.axisTextColor.toArgb()
                axisLineColor = xAxisData.axisTextColor.toArgb()
                setDrawGridLines(false)
                // Labels come from the caller's formatter; the axis argument is ignored.
                valueFormatter = IAxisValueFormatter { value, _ ->
                    xAxisData.valueFormatter(value)
                }
                // The library's default y offset stays unless axisOffset is given.
                xAxisData.axisOffset?.let { yOffset = it.toFloat() }
            }

            if (isGraphBDS) {
                // Both custom renderers map positions through the left axis transformer.
                lineChart.setXAxisRenderer(
                    BDSXAxisRenderer(
                        lineChart.viewPortHandler,
                        lineChart.xAxis,
                        lineChart.getTransformer(YAxis.AxisDependency.LEFT)
                    )
                )
            }

            if (xAxisData.isMultiline) {
                // This runs after the isGraphBDS renderer, so when both flags are set the
                // multiline renderer replaces it.
                lineChart.setXAxisRenderer(
                    MultilineXAxisRenderer(
                        lineChart.viewPortHandler,
                        lineChart.xAxis,
                        lineChart.getTransformer(YAxis.AxisDependency.LEFT)
                    )
                )
            }

            val isEmptyStateLeft = leftAxisData?.model?.entries?.isTechnicallyEmpty()
            val isEmptyStateRight = rightAxisData?.model?.entries?.isTechnicallyEmpty()
            if (isEmptyStateLeft != false && isEmptyStateRight != false) {
                // Each side's flag is null when there is no axis data or model, and true when its
                // entries are empty or a lone (0,0) point. The != false test treats null as empty,
                // so the chart shows the empty state only if neither side has real data. Example:
                // left with three points and right absent gives false and null, so the chart is
                // not empty.
                lineChart.setIsEmpty(true)
                if (isGraphBDS) {
                    // In isGraphBDS mode the empty message uses the theme typeface and
                    // emptyStateColor; otherwise it uses the x-axis text color.
                    lineChart.setTextStyle(emptyStateTypeface)
                    lineChart.setTextColor(emptyStateColor.colorRef.toArgb())
                } else {
                    lineChart.setTextColor(xAxisData.axisTextColor.toArgb())
                }
                lineChart.setEmptyStringResource(emptyStringRes)
            } else {
                lineChart.setIsEmpty(false)
            }

            lineChart.data = lineData

            val legends = ArrayList<LegendEntry>()

            if (isGraphBDS) {
                // Legend entries follow left then right order; isGraphBDS mode uses circle markers
                // and the other mode uses squares.
                leftAxisData?.legend?.let { legends.add(getLegendEntryBDS(it)) }
                rightAxisData?.legend?.let { legends.add(getLegendEntryBDS(it)) }
            } else {
                leftAxisData?.legend?.let { legends.add(getLegendEntry(it)) }
                rightAxisData?.legend?.let { legends.add(getLegendEntry(it)) }
            }

            val xEntrySpace: Float = if (isLoading) {
                // Spacing between legend entries depends only on isLoading.
                86f
            } else {
                16f
            }

            if (legends.isNotEmpty()) {
                lineChart.legend.apply {
                    // The legend is hidden while loading, but its other settings are still applied
                    // so it is ready once loading ends.
                    isEnabled = !isLoading
                    textSize = 14f
                    this.xEntrySpace = xEntrySpace
                    textColor = xAxisData.axisTextColor.toArgb()
                    horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                    orientation = Legend.LegendOrientation.HORIZONTAL
                    // setCustom replaces the entries the library would derive from the data sets
                    // with the ones built above.
                    setCustom(legends)
                }
            } else {
                // With no legend data from either side, the legend is switched off.
                lineChart.legend.apply { isEnabled = false }
            }

            if (lineChartSettings.invalidateHighlighting) {
                // Both the touch listener's remembered highlight and the chart's highlights are
                // cleared, so the old selection disappears and a later tap is not compared with
                // it.
                lineChart.onTouchListener.setLastHighlighted(null)
                lineChart.highlightValues(null)
            }

            lineChartSettings.extraBottomOffset?.let {
                lineChart.extraBottomOffset = it.toFloat()
            }

            lineChart.invalidate()
        }
    )
}

/**
 * Arguments are label, form, form size 8, form line width 0, no dash effect, and the legend color
 * as ARGB.
 */
private fun getLegendEntry(legend: LegendData): LegendEntry {
    return LegendEntry(
        legend.legendText, Legend.LegendForm.SQUARE, 8f,
        0f, null, legend.legendColor.toArgb()
    )
}

/**
 * Same as getLegendEntry except for the circle form.
 */
private fun getLegendEntryBDS(legend: LegendData): LegendEntry {
    return LegendEntry(
        legend.legendText, Legend.LegendForm.CIRCLE, 8f,
        0f, null, legend.legendColor.toArgb()
    )
}

/**
 * Builds one styled data set. Every set is bound to mainYAxis, whichever side its data came from,
 * so all series plot against that axis's transform.
 */
private fun getLineDataSet(
    yAxisData: YAxisData,
    entries: List<Entry>,
    selectedDotLineColor: Color,
    lineDataSetMode: LineDataSet.Mode,
    mainYAxis: YAxis.AxisDependency,
    isGraphBDS: Boolean
): LineDataSet {
    // The label is empty because the legend is built separately from LegendData.
    return LineDataSet(entries, "").apply {
        this.axisDependency = mainYAxis
        setColor(yAxisData.lineColor.toArgb())
        setCircleColor(yAxisData.circleColor.toArgb())
        // Using the line color for the hole makes each point look like a ring drawn in circleColor
        // around a line-colored center.
        setCircleHoleColor(yAxisData.lineColor.toArgb())

        highLightColor = selectedDotLineColor.toArgb()
        highlightLineWidth = 1f
        // Three radii are paired one-to-one with three colors (line, circle, line) for the
        // circular highlight indicator enabled at the end.
        setupCircularHighlightIndicator(
            floatArrayOf(5f, 6f, 7f),
            intArrayOf(
                yAxisData.lineColor.toArgb(),
                yAxisData.circleColor.toArgb(),
                yAxisData.lineColor.toArgb()
            )

        )

        // isGraphBDS mode draws larger point circles and holes than the default mode.
        if (isGraphBDS) {
            circleHoleRadius = 4f
            circleRadius = 6f
        } else {
            circleHoleRadius = 3f
            circleRadius = 4f
        }
        lineWidth = 2f

        setDrawValues(false)
        mode = lineDataSetMode
        // A fill built from gradientDrawableBDS's colors takes precedence; otherwise the caller's
        // gradientDrawable is used as given.
        fillDrawable = yAxisData.gradientDrawableBDS?.let { gradientDrawableBDS ->
            GradientDrawable().apply {
                colors = gradientDrawableBDS.colors.map { it.toArgb() }.toIntArray()
            }
        } ?: yAxisData.gradientDrawable
        setDrawFilled(true)

        // On selection, only the vertical highlight line and the circular indicator are drawn.
        setDrawHorizontalHighlightIndicator(false)
        setDrawCircularHighlightIndicator(true)
    }
}

/**
 * Adds one series and styles its axis. When the model is null, nothing happens, so the axis stays
 * disabled and no data set is added.
 */
private fun loadOnYAxis(
    yAxisData: YAxisData,
    targetLineData: LineData,
    normalizedEntries: List<Entry>,
    scaleFactor: Float,
    targetAxis: YAxis,
    labelCount: Int,
    valueRange: AxisValueRange?,
    selectedDotLineColor: Color,
    lineDataSetMode: LineDataSet.Mode,
    mainYAxis: YAxis.AxisDependency,
    typeface: Typeface?,
    isGraphBDS: Boolean
) {
    if (yAxisData.model != null) {
        targetLineData.addDataSet(
            getLineDataSet(
                yAxisData,
                normalizedEntries,
                selectedDotLineColor,
                lineDataSetMode,
                mainYAxis,
                isGraphBDS
            )
        )

        setupYAxis(
            yAxis = targetAxis,
            labelCount = labelCount,
            labelTypeface = typeface,
            axisTextColor = yAxisData.axisTextColor,
            formatter = { value, _ -> yAxisData.valueFormatter(value, scaleFactor) },
            axisOffset = yAxisData.axisOffset,
            isGraphBDS = isGraphBDS
        )

        // When valueRange is null, the axis keeps the library's automatic min and max.
        valueRange?.let { setAxisRange(targetAxis, it) }
    }
}

private fun setupYAxis(
    yAxis: YAxis,
    labelCount: Int,
    labelTypeface: Typeface?,
    axisTextColor: Color,
    formatter: IAxisValueFormatter,
    axisOffset: Float?,
    isGraphBDS: Boolean
) {
    yAxis.textSize = 14F
    yAxis.isEnabled = true
    // Forcing the label count spreads labels evenly between the axis minimum and maximum.
    yAxis.setLabelCount(labelCount, true)
    yAxis.textColor = axisTextColor.toArgb()
    // Granularity uses the library's default interval, which keeps labels from repeating when
    // values are close together.
    yAxis.isGranularityEnabled = true
    yAxis.setDrawAxisLine(false)

    // Only isGraphBDS mode hides grid lines and applies the label typeface; other mode keeps
    // default grid lines.
    if (isGraphBDS) {
        yAxis.setDrawGridLines(false)
        yAxis.typeface = labelTypeface
    }

    yAxis.valueFormatter = formatter
    // xOffset is changed only when a value is given.
    axisOffset?.let { yAxis.xOffset = it }
}

/**
 * Fixes both ends of the axis to the normalized range shared by both sides.
 */
private fun setAxisRange(yAxis: YAxis, range: AxisValueRange) {
    yAxis.axisMinimum = range.min
    yAxis.axisMaximum = range.max
}

/**
 * Determine if the graph should shows the "No data available" msg by verifying if there is emptiness on the values
 */
private fun List<Entry>.isTechnicallyEmpty(): Boolean {
    // Example: an empty list gives true, [(0,0)] gives true, and [(0,5)] or two origin points give
    // false, so only a single origin point counts as no data.
    return this.isEmpty() || (this.size == 1 && this[0].x == 0F && this[0].y == 0F)
}
