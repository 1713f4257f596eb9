package com.belvarex.uicomponents.chart.graph

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.MutableState
import androidx.core.view.AccessibilityDelegateCompat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.Highlight
import timber.log.Timber

/**
 * A custom accessibility delegate for handling accessibility events in a line chart.
 *
 * This class allows interaction with the chart in an accessibility context. It processes accessibility
 * events related to the chart and simulates user touches on the chart data points, allowing selection
 * of individual data points.
 *
 * The delegate also provides callbacks for when a data point is selected and logs events related to
 * data point interactions.
 *
 * @property lineChartRef A mutable reference to the [WWLineChartBase] instance within the chart's state.
 * @property dotSelected A callback invoked when a data point is selected, returning the [SelectedDot] data.
 */
internal class LineChartAccessibilityDelegate(
    private val lineChartRef: MutableState<WWLineChartBase?>,
    private val dotSelected: (SelectedDot) -> Unit
) : AccessibilityDelegateCompat() {

    /**
     * Processes accessibility events for the chart view.
     *
     * If the event type is [AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED], it triggers a touch
     * simulation on the last entry of the first data set in the chart.
     */
    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        super.sendAccessibilityEventUnchecked(host, event)

        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // Index of the last entry, or -1 when there is no first data set or it is empty; -1
            // fails the range check below, so nothing is touched.
            val count = (lineChartRef.value?.data?.dataSets?.getOrNull(0)?.entryCount ?: 0) - 1
            // Stored before the touch so the selection starts from the newest point each time the
            // chart gains focus.
            currentEntryIndex = count
            simulateTouchOnDataPoint(count)
        }
    }

    /** The index of the current entry to be selected. */
    private var currentEntryIndex = 0

    /**
     * Simulates a touch event on a specific data point in the chart.
     *
     * This method calculates the position of the data point on the screen and generates touch events
     * to mimic user interaction with the chart. After simulating the touch, it triggers the
     * [dotSelected] callback and, for any point other than the first, requests focus and logs success.
     *
     * @param dataPointIndex The index of the data point to simulate a touch on.
     */
    private fun simulateTouchOnDataPoint(dataPointIndex: Int) {
        // The count check keeps get(0) from running on a chart whose data has no data sets.
        val dataSet = if (lineChartRef.value?.data?.dataSetCount ?: 0 > 0) {
            lineChartRef.value?.data?.dataSets?.get(0)
        } else null

        // Out-of-range indices, including -1, are ignored silently.
        if (dataSet != null && dataPointIndex in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(dataPointIndex)

            val pixelPoint = floatArrayOf(entry.x, entry.y)
            // Converts chart values to screen pixels in place, using the left axis transform; if
            // the chart is gone, the array keeps the raw values.
            lineChartRef.value?.getTransformer(YAxis.AxisDependency.LEFT)?.pointValuesToPixel(pixelPoint)
            val pixelX = pixelPoint[0]
            val pixelY = pixelPoint[1]

            // Finds the highlight through the same lookup a real touch uses, so the point selected
            // matches what a finger would pick.
            lineChartRef.value?.getHighlightByTouchPoint(pixelX, pixelY)?.let { highlight ->
                highlightValue(highlight, entry.x)

                val messageForUser = "Success"
                // Index 0 gets no focus request or log line.
                if (dataPointIndex != 0) {
                    lineChartRef.value?.requestFocus()
                    Timber.d(messageForUser)
                }
            }
        }
    }

    /**
     * Highlights the given data point by generating touch events on it.
     *
     * This method simulates a touch event at the given coordinates and triggers the
     * [dotSelected] callback with the selected data point. It also recycles any temporary
     * motion events to free up resources.
     *
     * @param highlight The data point to highlight.
     * @param xValue The x-value of the entry being selected.
     */
    private fun highlightValue(highlight: Highlight, xValue: Float) {
        val startTime = SystemClock.uptimeMillis()
        // The event time is 100 ms after the down time, so the pair reads as a short tap rather
        // than two events at the same instant.
        val downTime = SystemClock.uptimeMillis() + 100
        val xPx = highlight.xPx
        val yPx = highlight.yPx

        val downEvent = MotionEvent.obtain(
            startTime, downTime, MotionEvent.ACTION_DOWN, xPx, yPx, 0
        )
        val upEvent = MotionEvent.obtain(
            startTime, downTime, MotionEvent.ACTION_UP, xPx, yPx, 0
        )

        // Down must go before up so the chart's touch handling sees a complete tap.
        lineChartRef.value?.dispatchTouchEvent(downEvent)
        lineChartRef.value?.dispatchTouchEvent(upEvent)

        // Both events came from the MotionEvent pool and are not used after dispatch, so they go
        // back to it here.
        downEvent.recycle()
        upEvent.recycle()

        // Reports the data x-value together with the highlight's pixel position, not the pixels
        // computed from the entry.
        dotSelected(SelectedDot(xValue, xPx, yPx))
    }

}
