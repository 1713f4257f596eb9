/*
 * Immutable state for drawing the weight chart: integer-keyed entry lists, three chart limit
 * lines, and flags and left axis bounds. Every flag defaults to false and both axis bounds default
 * to 0f, so callers set only what differs.
 */
package com.belvarex.weight.weightchart.ui.model

import android.util.SparseArray
import com.github.mikephil.charting.components.LimitLine

data class ChartUiModel(
    val entries: SparseArray<ArrayList<*>>,
    val topLimitLine: LimitLine,
    val bottomLimitLine: LimitLine,
    val goalWeightLimitLine: LimitLine,
    val isNotInCompactOrInProfileMode: Boolean = false,
    val removeTopLimitLine: Boolean = false,
    val removeBottomLimitLine: Boolean = false,
    val showLineWithOutLabel: Boolean = false,
    val leftAxisMaximum: Float = 0f,
    val leftAxisMinimum: Float = 0f,
    val interpolateGoalWeightLeftAxis: Boolean = false,
    val interpolateGoalWeightRightAxis: Boolean = false,
    val goalWeightWithinRange: Boolean = false
)
