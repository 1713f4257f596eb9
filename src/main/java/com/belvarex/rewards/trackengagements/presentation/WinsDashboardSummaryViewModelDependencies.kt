/*
 * Gives the wins dashboard summary view model its time source.
 */
package com.belvarex.rewards.trackengagements.presentation

import com.belvarex.rewards.common.util.TimeProvider

interface WinsDashboardSummaryViewModelDependencies {
  val timeProvider: TimeProvider
}
