/*
 * Exposes a line chart's labelled points to accessibility services as virtual views. setEntries
 * must run first: it keeps each non-blank label paired with the entry at the same index, records
 * the total label count, and invalidates the tree. Touch lookup matches the chart's entry under
 * the finger against the kept points. Node population turns a date label into spoken text and
 * places the node in an equal-width column of the host.
 */
package com.belvarex.weight.weightchart.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

@SuppressLint("SimpleDateFormat")
class WeightChartExploreByTouchHelper(
    private val host: View,
    private val chart: LineChart
) : ExploreByTouchHelper(host) {

    private val dateFormatter by lazy { SimpleDateFormat("MM/dd") }
    private var dataPoints = ArrayList<WeightEntryDataPoint>()
    /**
     * Counts blank labels too, so columns are sized by all labels, not only the kept points.
     */
    private var originalDataPointsCount = 0

    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val virtualView = dataPoints.find { it.weightEntry == chart.getEntryByTouchPoint(x, y) }
        // The position in dataPoints is the virtual view id.
        return virtualView?.let { dataPoints.indexOf(it) } ?: -1
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>?) {
        dataPoints
            .filter { it.label.isNotBlank() }
            .forEachIndexed { index, _ ->
                virtualViewIds?.add(index)
            }
    }

    override fun onPerformActionForVirtualView(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean = false

    override fun onPopulateNodeForVirtualView(
        virtualViewId: Int,
        node: AccessibilityNodeInfoCompat
    ) {
        val virtualView = dataPoints[virtualViewId]

        val calendar = Calendar.getInstance()
        // A label with a digit is parsed as MM/dd: label 03/15 with entry data 72.5 reads "72.5
        // March 15" in an English locale. A parse failure gives an empty description, and a
        // digit-free label is read as is.
        node.contentDescription = if (virtualView.label.contains("[0-9]".toRegex())) {
            (try { dateFormatter.parse(virtualView.label) } catch (e: ParseException) { null })?.let { date ->
                calendar.time = date
                val dateString = calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault()
                )
                "${virtualView.weightEntry.data} $dateString ${calendar[Calendar.DAY_OF_MONTH]}"
            } ?: ""
        } else {
            virtualView.label
        }

        // Width 300 over 30 labels gives step 10, so an entry with x = 4 spans 40 to 50 at full
        // chart height.
        val stepX = (host.width / originalDataPointsCount.toFloat())
        val boundsX = (stepX * virtualView.weightEntry.x)
        node.setBoundsInParent(
            Rect(
                boundsX.roundToInt(),
                0,
                (boundsX + stepX).roundToInt(),
                chart.height
            )
        )
    }

    fun setEntries(data: SparseArray<ArrayList<*>>) {
        // Labels and entries are index-aligned, and a missing key counts as an empty list.
        val dateLabels = data[0] ?: arrayListOf<String>()
        val entryList = data[1] ?: arrayListOf<Entry>()

        originalDataPointsCount = dateLabels.size
        dataPoints = dateLabels.mapIndexedNotNull { index, labelDate ->
            if ((labelDate as String).isNotBlank()) {
                WeightEntryDataPoint(labelDate, entryList[index] as Entry)
            } else {
                null
            }
        } as ArrayList<WeightEntryDataPoint>

        // Makes accessibility services query the replaced point list again.
        invalidateRoot()
    }

    private data class WeightEntryDataPoint(
        val label: String,
        val weightEntry: Entry
    )
}
