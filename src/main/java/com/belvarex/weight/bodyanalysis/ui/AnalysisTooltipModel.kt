/*
 * Tooltip data for one selected chart dot: its coordinates, plus the date and percentage shown.
 */
package com.belvarex.weight.bodyanalysis.ui

import com.belvarex.uicomponents.chart.graph.TooltipModel

data class AnalysisTooltipModel(
    override val selectedDotX: Float,
    override val selectedDotY: Float,
    val formattedDate: String,
    val percentage: Float,
) : TooltipModel()
