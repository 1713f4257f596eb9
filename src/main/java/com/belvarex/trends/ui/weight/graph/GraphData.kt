package com.belvarex.trends.ui.weight.graph

/**
 * Data class that defines the data for the trends composable
 *
 * @param label String of the data point, ex: "1/1/2022"
 * @param value Float representation of the data point, ex: 213.4F
 */
data class GraphData(
    val label: String,
    val value: Float
)
