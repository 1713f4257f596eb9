/*
 * Immutable tooltip data for a selected weight chart dot: its position, date, weight, which may be
 * null, and unit text.
 */
package com.belvarex.weight.weightchart.ui.compose

import com.belvarex.uicomponents.chart.graph.TooltipModel
import java.util.Date

data class WeightTooltipModel(
    override val selectedDotX: Float,
    override val selectedDotY: Float,
    val date: Date,
    val weight: Float?,
    val weightUnit: String

) : TooltipModel()
