/*
 * Pairs the text of one legend entry with its color.
 */
package com.belvarex.uicomponents.chart.graph

import androidx.compose.ui.graphics.Color

data class LegendData(val legendText: String, val legendColor: Color)
