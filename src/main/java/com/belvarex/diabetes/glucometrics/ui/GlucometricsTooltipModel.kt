/*
 * Holds the data for one chart tooltip: where the selected dot sits, the date range it covers, and
 * the averaged values to display.
 */
package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.uicomponents.chart.graph.TooltipModel
import java.util.Date

/**
 * A null tirPercent or weight chooses which layout GlucometricsToolTipView renders.
 */
data class GlucometricsTooltipModel(
    override val selectedDotX: Float,
    override val selectedDotY: Float,
    val startDate: Date,
    val endDate: Date,
    val tirPercent: Int?,
    val weight: Float?,
    val weightUnit: String
) : TooltipModel()
