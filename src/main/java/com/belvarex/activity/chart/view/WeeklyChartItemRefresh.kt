package com.belvarex.activity.chart.view

import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.dashboard.data.GoalDetails
import org.joda.time.LocalDate

/**
 * Reloads the weekly chart for a mode, start date and goal.
 */
interface WeeklyChartItemRefresh {
  /**
   * All arguments default to null; implementations may treat null as keep the current value.
   */
  fun refresh(
    mode: ChartMode? = null,
    startDate: LocalDate? = null,
    goalDetails: GoalDetails? = null
  )
}
