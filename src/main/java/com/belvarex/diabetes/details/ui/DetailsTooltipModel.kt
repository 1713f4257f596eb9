/*
 * Carries what a chart tooltip shows for a selected dot: its position, date, optional time,
 * glucose and weight with units, and the last weight change.
 */
package com.belvarex.diabetes.details.ui

import com.belvarex.uicomponents.chart.graph.TooltipModel
import java.util.Date

data class DetailsTooltipModel(
    override val selectedDotX: Float,
    override val selectedDotY: Float,
    val date: Date,
    val time: Date? = null,
    val glucose : Float? = 0f,
    val weight: Float? = 0f,
    val glucoseUnit: String,
    val weightUnit: String,
    val lastWeightDelta : Float? = 0f,
    val lastWeightDate : Date? = null
) : TooltipModel()
