package com.belvarex.designsystem.tooltips

/**
 * One value of an [LGChartData] tooltip: the shown value and the label beside it (a unit or a
 * date).
 */
public data class DataPoint(
    public val value: String,
    public val label: String,
)
