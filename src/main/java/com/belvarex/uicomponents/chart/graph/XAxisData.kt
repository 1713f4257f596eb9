package com.belvarex.uicomponents.chart.graph

import androidx.compose.ui.graphics.Color

/***
 * DataClass used to define XAxisData used in Charts
 * labelCount -  X Axis label count default 5
 * isMultiline - if chart need multiline set to true else false for single line
 * axisOffset - specify if axis should offset.
 * */
data class XAxisData(
    val min: Float,
    val max: Float,
    val axisTextColor: Color,
    val labelCount: Int = 5,
    val isMultiline: Boolean = false,
    val axisOffset: Float? = 8f,
    val valueFormatter: (Float) -> String,
)
