/*
 * Holds the selected dot's chart position plus the date text and percent the tooltip displays.
 */
package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.uicomponents.chart.graph.TooltipModel

data class TirTooltipModel(
    override val selectedDotX: Float,
    override val selectedDotY: Float,
    val formattedDate: String,
    val tirPercent: Int
) : TooltipModel()
