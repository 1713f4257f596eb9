/*
 * Draws a glucose chart in Compose that can be pinched to zoom and dragged sideways. One Canvas
 * draws y-axis lines and labels (YAxisActor), hour blocks (TimeBlockActor) and glucose paths
 * (PlotActor). Pointer gestures update the zoom and drag state. On each draw the Canvas reads that
 * state to work out pixel scales, clamp the drag, and clip and translate the plot. While drawing,
 * the Canvas also computes on-screen offsets for chart events and publishes them through a
 * MutableStateFlow. A clipped Box collects that map and places one accessible icon button per
 * event. When any reading is above the highest y label, a banner takes the top strip and the
 * Canvas moves down by the icon height.
 */
package com.belvarex.diabetes.glucometrics.ui

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ExtremeEventType
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import com.belvarex.diabetes.glucometrics.ui.canvas.PlotActor
import com.belvarex.diabetes.glucometrics.ui.canvas.TimeBlockActor
import com.belvarex.diabetes.glucometrics.ui.canvas.YAxisActor
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.util.pxToDp
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun DailyGlucoseChart(
    modifier: Modifier = Modifier,
    dataPointsList: List<List<DataPoint>>,
    chartEvents: List<ChartEventUiModel>,
    lastDataPoint: DataPoint?,
    plotProperties: PlotProperties,
    xAxisProperties: XAxisProperties,
    yAxisProperties: YAxisProperties,
    onEventClick: (ChartEventUiModel) -> Unit,
    onEventCustomAction: (eventId: String, scanTag: ScanTag) -> Unit,
) {
    // Prepare required dependencies
    val currentDensity = LocalDensity.current
    // Remembered per density, so 14.sp is converted to pixels only when density changes. The same
    // Paint measures the y labels here and is passed to the actors for drawing text.
    val textPaint = remember(currentDensity) {
        Paint().apply {
            textAlign = Paint.Align.LEFT
            textSize = with(currentDensity) { 14.sp.toPx() }
        }
    }
    // Horizontal scale factor; 1 means unzoomed. Only horizontal pixel widths are multiplied by
    // it.
    var zoom by remember { mutableStateOf(1f) }
    // Horizontal translation in pixels applied to the plot. After the Canvas clamps it, it lies
    // between a negative bound and 0.
    var drag by remember { mutableStateOf(0f) }
    // Zoom before the latest pinch step, needed to re-anchor drag around the pinch centre.
    var previousZoom by remember { mutableStateOf(zoom) }
    // Starts at 1, so pinches are rejected until the effect below sets the real limit.
    var maxZoomScale by remember { mutableStateOf(1f) }
    // Keyed on the display type, so switching between Daily (6x) and Rolling (4x) resets the upper
    // zoom bound.
    LaunchedEffect(xAxisProperties.chartDisplayType) {
        maxZoomScale = when (xAxisProperties.chartDisplayType) {
            ChartDisplayType.Daily -> 6f
            ChartDisplayType.Rolling -> 4f
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .pointerInput(Unit) {
                // Runs once per gesture. The zoom, drag and maxZoomScale reads go through their
                // State objects, so the Unit-keyed block still sees current values.
                awaitEachGesture {
                    // Wait for a touch down event
                    awaitFirstDown()
                    do {
                        val event = awaitPointerEvent()
                        // The number of pressed pointers picks the mode for each event: more than
                        // one means pinch, exactly one means pan. A gesture can switch modes when
                        // fingers are added or lifted.
                        val pointerChanges = event.changes.count { it.pressed }

                        // Check if more than one finger is down
                        if (pointerChanges > 1) {
                            val zoomChange = event.calculateZoom()
                            // A pinch step is applied only if the result stays within
                            // 1..maxZoomScale. An overshooting step is dropped rather than
                            // clamped: zoom 5.8 with change 1.1 gives 6.38, so the zoom stays at
                            // 5.8.
                            if (zoom * zoomChange in 1f..maxZoomScale) {
                                previousZoom = zoom
                                zoom *= zoomChange

                                // Adjust the drag offset to proportionally scale its position using the zoom factor
                                val focalPoint = event.calculateCentroid()
                                if (zoom != previousZoom && focalPoint != Offset.Unspecified) {
                                    // Keeps the content under the centroid fixed. With focal 200,
                                    // drag 0 and zoom 1→2, drag becomes 200 − 200·2 = −200. The
                                    // content originally at 200 is scaled to 400, then shifted
                                    // back to 200.
                                    drag = focalPoint.x - (focalPoint.x - drag) / previousZoom * zoom
                                }
                            }
                        }

                        // Check if only one finger is down
                        if (pointerChanges == 1) {
                            val pan = event.calculatePan()
                            // Only horizontal pan is used. Vertical finger movement is ignored,
                            // and bounds are enforced later in the Canvas.
                            drag += pan.x
                        }
                    } while (event.changes.any { it.pressed }) // Continue if any finger is still down
                }
            }
    ) {
        // Remembered across recompositions; the Canvas writes the event offsets
        // into it during drawing and the icon Box below reads them back.
        val chartEventsOffset = remember { MutableStateFlow(emptyMap<Offset, ChartEventUiModel>()) }
        // Starts at the full width, then the Canvas overwrites it with the plot width during
        // drawing. That state write resizes the icon Box below.
        var clippingWidth by remember { mutableStateOf(this.maxWidth) }
        // Sorted labels; their min and max define the glucose range mapped onto the plot height.
        val yValuesToDraw = yAxisProperties.labelValues.sorted()
        val yLabelsToDraw: List<String> = yValuesToDraw.map { yAxisProperties.yValueFormatter(it) }
        // Widest label in pixels. The plot width excludes it, so the labels have room beside the
        // plot.
        val longestTextWidth: Int = textPaint.getMaxTextWidth(yLabelsToDraw)

        val eventIconSize: Dp = 30.dp
        // A Dp width equal to the plot area, used so the above-max banner spans only the plot.
        val iconOffsetXPixels = (maxWidth - pxToDp(longestTextWidth) - yAxisProperties.lineToLabelSpacing)
        // Requires labelValues to be non-empty; max() throws on an empty list.
        val maxYValue = yAxisProperties.labelValues.max()
        // True if any reading in any series exceeds the top label. This decides the banner and the
        // Canvas shift.
        val hasGlucoseReadingsAboveMaxValue = dataPointsList.any { list -> list.any { it.yValue > maxYValue } }

        // Leaves a strip of eventIconSize at the top for the banner by shrinking the Canvas and
        // moving it down.
        val canvasModifier = if (hasGlucoseReadingsAboveMaxValue) {
            Modifier
                .fillMaxWidth()
                .height(maxHeight - eventIconSize)
                .absoluteOffset(y = eventIconSize)
        } else {
            Modifier.fillMaxSize()
        }
        // Passed to every icon so they move down by the same amount as the Canvas.
        val heightOccupiedByAboveMax = if (hasGlucoseReadingsAboveMaxValue) eventIconSize else 0.dp

        if (hasGlucoseReadingsAboveMaxValue) {
            ReadingAboveMax(
                Modifier
                    .width(iconOffsetXPixels)
                    .height(eventIconSize)
                    .absoluteOffset(y = 0.dp),
                maxValue = maxYValue.toInt()
            )
        }

        // Canvas for rendering the chart
        Canvas(canvasModifier) {
            // Calculate width and height for chart area
            val applicableWidth = size.width - yAxisProperties.lineToLabelSpacing.toPx() - longestTextWidth
            // firstLinePadding is kept as a strip below the plot. y = applicableHeight corresponds
            // to the lowest label.
            val applicableHeight = size.height - yAxisProperties.firstLinePadding.toPx()

            // Writing state from the draw phase publishes the plot width to the icon Box.
            clippingWidth = applicableWidth.toDp()

            // Calculate average X-axis px width
            val defaultXAxisPxWidth = applicableWidth / (xAxisProperties.max - xAxisProperties.min)

            // Calculate average Y-axis px width
            val averageYAxisPxHeight = applicableHeight / (yValuesToDraw.max() - yValuesToDraw.min())

            // Calculate X-axis px width in the zoomed state
            val xAxisPxWidth = defaultXAxisPxWidth.times(zoom)

            // Initialize Actors
            val yAxisActor = YAxisActor(
                yAxisProperties = yAxisProperties,
                plottableSize = Size(width = applicableWidth, height = applicableHeight),
                yValuesToDraw = yValuesToDraw,
                pixelsPerGlucoseUnit = averageYAxisPxHeight,
                textPaint = textPaint,
                density = currentDensity,
            )

            // Draw Yaxis properties
            yAxisActor.drawInto(this)

            // The more the chart is zoomed, the fewer hours lie between two labels
            val hoursApart = when (xAxisProperties.chartDisplayType) {
                // Daily thresholds: zoom 3 gives labels every 2 hours; zoom 5 gives every hour.
                ChartDisplayType.Daily -> when {
                    zoom > 4.5f -> 1
                    zoom > 2.25f -> 2
                    zoom > 1.5f -> 4
                    else -> 6
                }

                // Rolling uses tighter label spacing, matching its lower 4x zoom limit.
                ChartDisplayType.Rolling -> when {
                    zoom > 2.25f -> 1
                    zoom > 1.5f -> 2
                    else -> 4
                }
            }
            // Equals hoursApart − 1, so each hour between two labels gets one tick. Any other
            // spacing gets no ticks.
            val ticksBetweenTheLabels = when (hoursApart) {
                1 -> 0
                2 -> 1
                4 -> 3
                6 -> 5
                else -> 0
            }

            // Prepare the required data for the TimeBlockActor
            val totalDailyBlocks = xAxisProperties.chartDisplayType.hoursDisplayed / hoursApart
            val blockYStartPosition = 0f
            // One block covers hoursApart hours at the zoomed scale. At 20 px per hour and 4 hours
            // apart, a block is 80 px.
            val blockWidthPx = xAxisPxWidth.times(hoursApart)
            val blockLabelTopSpacing = 10f
            // The label's bottom gap is twice its 10 px left padding.
            val blockLabelBottomSpacing = blockLabelTopSpacing.times(2f)
            val timeBlocks: List<TimeBlockActor> = (0..<totalDailyBlocks).map { index ->
                val currentXValue = xAxisProperties.min.plus(index.times(hoursApart))
                TimeBlockActor(
                    hour = currentXValue,
                    startOffset = Offset(blockWidthPx.times(index), blockYStartPosition),
                    bottomLinePaddingPx = yAxisProperties.firstLinePadding.toPx(),
                    blockWidthPx = blockWidthPx,
                    textLeftPaddingPx = blockLabelTopSpacing,
                    textBottomPaddingPx = blockLabelBottomSpacing,
                    verticalLineProperty = if (currentXValue == 0) xAxisProperties.dayLimitLineProperty else xAxisProperties.verticalLineProperty,
                    labelColor = xAxisProperties.labelColor,
                    ticksBetweenTheLabels = xAxisProperties.ticksBetweenTheLabels?.copy(count = ticksBetweenTheLabels),
                    textPaint = textPaint,
                    density = currentDensity,
                )
            }

            // Calculate target range line data based on the applicable chart height and data range.
            val targetRangeMinimumY = applicableHeight - (yAxisProperties.targetRange.min - yValuesToDraw.min()).times(averageYAxisPxHeight)
            // Canvas y grows downward, so higher glucose gives a smaller y. With height 400, min
            // 0, 1 px per unit and a target of 70..180, the lines fall at y 330 and 220.
            val targetRangeMaximumY = applicableHeight - (yAxisProperties.targetRange.max - yValuesToDraw.min()).times(averageYAxisPxHeight)

            // Calculate plot paths for each data point list
            val plotPathsList = dataPointsList.map { dataPoints ->
                val scatterOffsets = dataPoints.map { dp ->
                    val x = xAxisProperties.scaleX(x = dp.xValue, xAxisScaledValue = xAxisPxWidth)
                    // scaleY clamps the value to the top label + 2, so out-of-range points sit
                    // just above the top line instead of leaving the canvas.
                    val y = applicableHeight.scaleY(yValuesToDraw, y = dp.yValue, averageYAxisPxHeight = averageYAxisPxHeight)
                    Offset(x = x, y = y)
                }
                // Calculate the plot paths for line and target range for the current data points
                PathPlotter.getPathsForPoints(
                    points = scatterOffsets,
                    belowYPosition = targetRangeMinimumY,
                    aboveYPosition = targetRangeMaximumY,
                    maximumYPosition = maxYValue
                )
            }

            // The last-point marker is drawn only when that reading is within the top label;
            // otherwise it is omitted.
            val lastPoint = lastDataPoint?.takeIf { it.yValue <= yValuesToDraw.max() }?.let {
                Offset(
                    x = xAxisProperties.scaleX(xAxisPxWidth, it.xValue),
                    y = applicableHeight.scaleY(yValuesToDraw, it.yValue, averageYAxisPxHeight)
                )
            }

            // Bundles the paths and the optional last point for a single draw call inside the
            // clipped, translated area.
            val plotActor = PlotActor(
                plotPathsList = plotPathsList,
                lastPointOffset = lastPoint,
                plotProperties = plotProperties
            )

            // Update the drag amount to ensure it stays within bounds
            drag = drag.coerceIn(
                minimumValue = applicableWidth - blockWidthPx.times(totalDailyBlocks),
                maximumValue = 0f
            )

            // Draw Actors
            val savedCanvasSize = drawContext.size
            // Drag was just clamped to [plotWidth − total block width, 0]: at width 240 and zoom
            // 2, blocks total 480, so drag stays in [−240, 0]. Saving first lets the finally block
            // undo the clip and translation even if an actor throws.
            drawContext.canvas.save()
            try {
                // Clips to the plot width so panned content never draws over the y labels, which
                // were drawn before the clip.
                drawContext.transform.clipRect(
                    left = 0f,
                    top = 0f,
                    right = applicableWidth,
                    bottom = size.height,
                    clipOp = ClipOp.Intersect
                )
                // Only the time blocks and glucose paths move with drag; the y axis stays fixed.
                drawContext.transform.translate(left = drag, top = 0f)
                timeBlocks.forEach { it.drawInto(this) }
                plotActor.drawInto(this)
                // Reverses the translation before restore. The restore in finally also resets the
                // canvas state.
                drawContext.transform.translate(left = -drag, top = 0f)
            } finally {
                drawContext.canvas.restore()
                drawContext.size = savedCanvasSize
            }

            // Events are keyed by their unshifted pixel position, so two events landing on the
            // same pixel collapse into the last one.
            val eventsMapWithOffset = chartEvents.associateBy { event ->
                Offset(
                    x = xAxisProperties.scaleX(xAxisPxWidth, event.dataPoint.xValue),
                    y = applicableHeight.scaleY(yValuesToDraw, event.dataPoint.yValue, averageYAxisPxHeight)
                )
            }

            // Adds drag so the keys match the translated drawing. Icons outside the plot are
            // hidden by the Box clip, not filtered here.
            val eventsMapWithOffsetShifted = eventsMapWithOffset.mapKeys { (offset, _) ->
                offset.copy(x = offset.x + drag)
            }

            // Caps only the model's yValue at the top label. The offset keys keep the position
            // from scaleY, which clamps at top + 2.
            val eventsMapWithOffsetShiftedAndCapped = eventsMapWithOffsetShifted.mapValues { (_, model) ->
                model.copy(
                    dataPoint = model.dataPoint.copy(yValue = model.dataPoint.yValue.coerceAtMost(maxYValue))
                )
            }

            // Publishing from the draw phase is what triggers the icon Box to recompose with new
            // positions.
            chartEventsOffset.value = eventsMapWithOffsetShiftedAndCapped
        }
        // With no series at all, the message appears over the chart, centred horizontally,
        // starting at half height.
        if (dataPointsList.isEmpty()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .absoluteOffset(y = maxHeight / 2),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                BodyText2(
                    text = plotProperties.noDataProperties.message,
                    color = plotProperties.noDataProperties.textColor,
                )
            }
        }

        // Sized to the plot width so icons panned past either edge are clipped. It is composed
        // after the Canvas, so icons sit on top.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(clippingWidth)
                .clipToBounds(),
            contentAlignment = Alignment.TopStart
        ) {
            val eventsMapWithOffsetShiftedAndCapped = chartEventsOffset.collectAsState().value
            // Sorting by x composes the icons left to right, so one further right is placed over
            // an earlier one where they overlap.
            eventsMapWithOffsetShiftedAndCapped.entries.sortedBy { it.key.x }.forEach { (offset, eventModel) ->
                ChartClickableIcon(
                    coordinate = offset,
                    uiModel = eventModel,
                    plotProperties = plotProperties,
                    heightOccupiedByAboveMax = heightOccupiedByAboveMax,
                    onCustomAction = onEventCustomAction,
                    onClick = { onEventClick(eventModel) }
                )
            }
        }
    }
}

@Composable
private fun ChartClickableIcon(
    coordinate: Offset,
    uiModel: ChartEventUiModel,
    plotProperties: PlotProperties,
    heightOccupiedByAboveMax: Dp,
    onCustomAction: (eventId: String, scanTag: ScanTag) -> Unit,
    onClick: () -> Unit
) {

    // Convert offset (in Pixels) into (in DP)
    val density = LocalDensity.current.density
    // Offsets arrive in pixels; dividing by density gives Dp for absoluteOffset.
    val offsetX = (coordinate.x / density).dp
    val offsetY = (coordinate.y / density).dp
    // The button is centred on the point using this minimum touch-target size.
    val minimumTouchTargetSizeForClickableIcon = LocalViewConfiguration.current.minimumTouchTargetSize

    // Dips take the low-point styling and spikes the high-point styling, including icon placement
    // and distance.
    val pointPropertyOfExtremeEventType = when (uiModel.extremeEventType) {
        is ExtremeEventType.Dip -> plotProperties.lowPointProperties
        is ExtremeEventType.Spike -> plotProperties.highPointProperties
    }

    val eventOffsetY = when (pointPropertyOfExtremeEventType.iconPlacement) {
        ExtremePointProperties.IconPlacement.Below -> pointPropertyOfExtremeEventType.distanceToPlot
        ExtremePointProperties.IconPlacement.Above -> {
            // Above is used only if the target's top would stay below the banner. At offsetY 40.dp
            // with a 48.dp target and no banner, −8.dp is not > 0, so the icon falls back to
            // below.
            val isEnoughSpaceToExtendUpward = offsetY - minimumTouchTargetSizeForClickableIcon.height > heightOccupiedByAboveMax
            if (isEnoughSpaceToExtendUpward) pointPropertyOfExtremeEventType.distanceToPlot.unaryMinus()
            else pointPropertyOfExtremeEventType.distanceToPlot
        }
    }

    // The spoken description combines the out-of-range text with the event's formatted time.
    val contentDescription = stringResource(
        R.string.abbott_value_out_of_range,
        stringResource(uiModel.outOfRangeStringResId),
        uiModel.formattedTime
    )
    // Null when the event has no name resource. In that case the click action uses the generic
    // tagging label.
    val selectedEventDescription = uiModel.nameEventNameResId?.let { resId ->
        stringResource(R.string.abbott_graph_event_selected, stringResource(resId))
    }

    val actionLabel = selectedEventDescription ?: stringResource(R.string.abbott_graph_tag_event_as)
    // Custom accessibility actions built from the event id; each one reports back through
    // onCustomAction.
    val eventActions = buildEventActions(uiModel.eventId, onCustomAction)

    // Offsets centre the touch target on the point, then add the placement shift and the banner
    // height so the icon lines up with the moved Canvas.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .absoluteOffset(
                x = offsetX - (minimumTouchTargetSizeForClickableIcon.width / 2),
                y = (offsetY - (minimumTouchTargetSizeForClickableIcon.height / 2) + eventOffsetY + heightOccupiedByAboveMax)
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics replaces the child semantics, so screen readers announce
                // only this description and actions.
                this.contentDescription = contentDescription
                // Returning true reports the accessibility click as handled after calling the same
                // onClick.
                this.onClick(label = actionLabel) { onClick(); true }
                customActions = eventActions
            }
    ) {
        // The empty description is not announced, because the parent semantics were already
        // cleared and replaced.
        Icon(
            painter = painterResource(uiModel.chartIconResId),
            contentDescription = "",
            tint = Color.Unspecified,
        )
    }
}

@Composable
private fun ReadingAboveMax(modifier: Modifier = Modifier.fillMaxWidth(), maxValue: Int) {
    // Banner row centring a warning icon and text about readings above maxValue, 6.dp apart.
    Row(
        modifier = modifier.background(color = WWTheme.wwColors.ww11010),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Icon(painter = painterResource(R.drawable.above_max_icon), contentDescription = "", tint = WWTheme.wwColors.ww560)
        BodyText2(
            text = stringResource(R.string.abbott_chart_warning, maxValue),
            color = WWTheme.wwColors.ww560,
        )
    }
}

/**
 * Uses getTextBounds widths, which are measured ink widths, not advance widths. An empty label
 * list yields 0.
 */
private fun Paint.getMaxTextWidth(yLabelsToDraw: List<String>): Int =
    yLabelsToDraw.maxOfOrNull {
        Rect()
            .apply { getTextBounds(it, 0, it.length, this) }
            .width()
    } ?: 0

/**
 * Maps x to pixels relative to min. Callers pass both arguments by position and by name, so the
 * parameter order matters.
 */
private fun XAxisProperties.scaleX(xAxisScaledValue: Float, x: Float): Float {
    return (x - min).times(xAxisScaledValue)
}

/**
 * The receiver is the plot height. With height 400, labels 0..400 and 1 px per unit, y 450 is
 * clamped to 402 and maps to −2, just above the top line.
 */
private fun Float.scaleY(yValues: List<Float>, y: Float, averageYAxisPxHeight: Float) =
    (this - (y.coerceAtMost(yValues.max() + 2) - yValues.min()) * averageYAxisPxHeight)
