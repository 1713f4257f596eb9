/*
 * Builds the weight chart's display model from its y-value entries. The model holds three limit
 * lines: the rounded-up maximum, the rounded-down minimum and the goal weight. It also holds
 * left-axis bounds with margin and flags that show where the goal sits. getChartUiModel builds the
 * model with the lines. calculateRemoveLimitLines then recomputes the same rounded bounds, may
 * stretch one of them to the goal, and copies in the axis limits and flags. User, goal and unit
 * are read once on first use, while colours and typeface are resolved when the handler is built.
 */
package com.belvarex.weight.weightchart.ui

import android.app.Application
import android.util.SparseArray

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.weight.R
import com.belvarex.weight.common.util.JourneyUtil
import com.belvarex.weight.weightchart.ui.model.ChartUiModel

import java.util.ArrayList
import java.util.Locale

class ChartUiHandler(private val application: Application,
                     private val userManager: UserManager,
                     private val region: Region) {

    /**
     * Loaded on first use and then reused. With no user, the goal becomes 0 and the unit string
     * becomes "null", which getMaxWeightDiff sends to its 5.0 default.
     */
    private val user: User? by lazy { userManager.getUserBlocking() }
    private val goalWeight: Float by lazy { user?.getGoalWeight() ?: 0f }
    private val weightUnit: String by lazy { user?.preferredWeightUnits.toString() }
    /**
     * Stone-and-pound labels need both the UK region and the stones unit; otherwise labels show
     * plain decimals.
     */
    private val showStoneUnits: Boolean by lazy {
        region == Region.UNITED_KINGDOM && WeightUnits.STONES.toString() == weightUnit
    }
    private val bottomTextColor = ContextCompat.getColor(application, R.color.weight_chart_bottom_text)
    private val blackColor = ContextCompat.getColor(application, R.color.ww000)
    private val lineColor = ContextCompat.getColor(application, R.color.weight_chart_line)
    private val regularTypeface = ResourcesCompat.getFont(application, R.font.font_regular)

    /**
     * Key 1 of entries must hold the Entry list, because a missing key makes the non-null cast
     * throw. The last model flag is true only when the chart is in neither profile nor compact
     * mode.
     */
    fun getChartUiModel(entries: SparseArray<java.util.ArrayList<*>>, isChartInProfileMode: Boolean, isChartInCompactMode: Boolean): ChartUiModel {
        @Suppress("UNCHECKED_CAST")
        val yValues = entries.get(1) as ArrayList<Entry>
        return calculateRemoveLimitLines(yValues, ChartUiModel(entries,
                getTopLimitLine(getMaxValue(yValues)),
                getBottomLimitLine(getMinValue(yValues)),
                getGoalWeightLimitLine(),
                !isChartInProfileMode && !isChartInCompactMode))
    }

    private fun calculateRemoveLimitLines(xyEntryValues: java.util.ArrayList<Entry>, chartUiModel: ChartUiModel): ChartUiModel {
        var lowest = getMinValue(xyEntryValues)
        var highest = getMaxValue(xyEntryValues)
        // The comparison is strict, so a goal equal to the rounded minimum or maximum counts as
        // outside the range.
        val goalWeightWithinRange = goalWeight > lowest && goalWeight < highest

        // A goal at or above the top, but within the unit's span of roughly 5 lbs, raises the top
        // bound to the goal. For example, in lbs with highest 190 and goal 193, highest becomes
        // 193. This case is checked first, so it wins when both cases hold.
        val isGoalEqualHighest = goalWeight >= highest && goalWeight - highest <= getMaxWeightDiff(weightUnit)

        val isGoalBetweenPoints = goalWeight <= lowest && lowest - goalWeight <= getMaxWeightDiff(weightUnit)

        if (isGoalEqualHighest) {
            highest = goalWeight
        } else if (isGoalBetweenPoints) {
            lowest = goalWeight
        }
        val lines = calculateLeftAxis(highest, lowest)
        return chartUiModel.copy(
                leftAxisMaximum = lines.first,
                leftAxisMinimum = lines.second,
                interpolateGoalWeightLeftAxis = isGoalEqualHighest,
                interpolateGoalWeightRightAxis = isGoalBetweenPoints,
                goalWeightWithinRange = goalWeightWithinRange)
    }

    /**
     * The margin is 60% of the span, or 60% of 3 when the span is 1 or less. For example, max 193
     * and min 180 give margin 7.8 and bounds (200.8, 172.2), while max = min = 180 gives (181.8,
     * 178.2). The value named bottomMargin is the upper bound and is returned first.
     */
    private fun calculateLeftAxis(maxValue: Float, minValue: Float): Pair<Float, Float> {
        val difference = maxValue - minValue
        var topMargin = 3f
        if (difference > 1) {
            topMargin = difference
        }
        topMargin *= .6f
        val bottomMargin = maxValue + topMargin
        val topLimit = minValue - topMargin
        return Pair(bottomMargin, topLimit)
    }

    /**
     * Rounded up to a whole unit; a null or empty list gives 0.
     */
    private fun getMaxValue(yValues: java.util.ArrayList<Entry>?) = Math.ceil((yValues?.maxOfOrNull {
        it.y
    } ?: 0f).toDouble()).toFloat()

    /**
     * Returns the floor of the smallest y, so 180.6 gives 180; a null or empty list gives 0.
     */
    private fun getMinValue(yValues: java.util.ArrayList<Entry>?): Float {
        var min = Float.MAX_VALUE
        yValues?.forEachIndexed { index, entry ->
            if (yValues[index].y < min) {
                min = yValues[index].y
            }
        }
        return if (min == Float.MAX_VALUE) 0f else Math.floor(min.toDouble()).toFloat()
    }

    /**
     * The top label uses lineColor for both text and line, and without stones it prints
     * Float.toString, such as "191.0".
     */
    private fun getTopLimitLine(maxValue: Float): LimitLine {
        val valueAsString = if (showStoneUnits) {
            JourneyUtil.getFormattedWeightInStonesLbs(maxValue, false, true)
        } else maxValue.toString()

        return limitLine(maxValue, valueAsString, lineColor, lineColor)
    }

    /**
     * The bottom label uses the lighter bottomTextColor and is drawn below the line at its right
     * end.
     */
    private fun getBottomLimitLine(minValue: Float): LimitLine {
        val limitLine = limitLine(minValue, if (showStoneUnits) {
            JourneyUtil.getFormattedWeightInStonesLbs(minValue, false, true)
        } else minValue.toString(), bottomTextColor, lineColor)
        limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        return limitLine
    }

    /**
     * The goal is printed to one decimal in the default locale, so the separator may be a comma,
     * and it is drawn in black.
     */
    private fun getGoalWeightLimitLine(): LimitLine {
        val valueAsString = if (showStoneUnits) {
            JourneyUtil.getFormattedWeightInStonesLbs(goalWeight, false, true)
        } else {
            String.format(Locale.getDefault(), "%.1f", goalWeight)
        }

        return limitLine(goalWeight, valueAsString, blackColor, blackColor)
    }

    // Roughly 5 lbs expressed in the given unit
    private fun getMaxWeightDiff(units: String): Float =
            when (units) {
                "lbs" -> 5.0f
                "kgs" -> 2.26796f
                "stones" -> 0.35714298f
                else -> 5.0f
            }

    /**
     * Every limit line shares the same 1-unit width, 12-unit text size and regular typeface; only
     * value, label and colours differ.
     */
    private fun limitLine(limit: Float, label: String, textColor: Int, line: Int): LimitLine {
        val limitLineBuilder = LimitLine(limit, label)
        limitLineBuilder.lineWidth = 1f
        limitLineBuilder.textSize = 12f
        limitLineBuilder.textColor = textColor
        limitLineBuilder.lineColor = line
        limitLineBuilder.typeface = regularTypeface
        return limitLineBuilder
    }
}
