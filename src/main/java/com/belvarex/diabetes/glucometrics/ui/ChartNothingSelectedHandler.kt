/*
 * Turns the chart's nothing-selected callback into a dispatch of ChartNothingSelected on the view
 * model.
 */
package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.diabetes.glucometrics.presentation.Action
import com.belvarex.diabetes.glucometrics.presentation.GlucometricsViewModel

internal class ChartNothingSelectedHandler(
  private val viewModel: GlucometricsViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.dispatch(Action.ChartNothingSelected)
  }
}
