/*
 * Turns the chart's dot-selection callback into a view-model action, so the chart reports the
 * tapped dot without depending on GlucometricsViewModel itself.
 */
package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.analytics.Analytics
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics
import com.belvarex.diabetes.glucometrics.presentation.Action
import com.belvarex.diabetes.glucometrics.presentation.GlucometricsViewModel
import com.belvarex.uicomponents.chart.graph.SelectedDot

internal class ChartDotSelectedHandler(
  private val viewModel: GlucometricsViewModel,
  private val analytics: Analytics
) : (SelectedDot) -> Unit {
  override fun invoke(selectedDot: SelectedDot) {
    // Each call builds a new DiabetesDetailsAnalytics wrapper and sends it inside the action
    // together with the selected dot.
    viewModel.dispatch(
      Action.ChartDotSelected(
        selectedDot,
        DiabetesDetailsAnalytics(analytics)
      )
    )
  }
}
