/*
 * Start and end dates that bound the full body analysis chart.
 */
package com.belvarex.weight.bodyanalysis.presentation

import java.util.Date

interface FullBodyAnalysisChartDateBounds {
    val startDate: Date
    val endDate: Date
}
