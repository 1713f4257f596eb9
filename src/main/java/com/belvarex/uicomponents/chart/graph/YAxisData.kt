/*
 * Groups the settings for drawing a chart's Y axis: an optional value model, legend, gradients and
 * offset, the text, line and circle colors, and a function that turns values into label text.
 */
package com.belvarex.uicomponents.chart.graph

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.WWGradients

data class YAxisData(
    val model: AxisValuesModel? = null,
    val axisTextColor: Color,
    val lineColor: Color,
    val legend: LegendData? = null,
    val circleColor: Color,
    val gradientDrawable: Drawable? = null,
    val gradientDrawableBDS: WWGradients.Gradient? = null,
    val axisOffset: Float? = null,
    val valueFormatter: (value: Float, background: Float) -> String
)
