package com.belvarex.uicomponents.chart.graph

/**
 * Represents a selected dot on the chart with its x-value and screen coordinates.
 * @param xValue The x-value of the dot.
 * @param xCoordinate The x-coordinate of the dot on the screen.
 * @param yCoordinate The y-coordinate of the dot on the screen.
 */
data class SelectedDot(

    val xValue: Float,
    val xCoordinate: Float,
    val yCoordinate: Float
)
