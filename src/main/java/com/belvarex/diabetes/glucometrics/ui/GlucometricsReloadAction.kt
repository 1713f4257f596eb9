package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.diabetes.glucometrics.presentation.Action
import com.belvarex.diabetes.glucometrics.presentation.GlucometricsViewModel

/**
 * Lets the user retry by asking the view model to reload the glucometrics data.
 */
internal class GlucometricsReloadAction(private val viewModel: GlucometricsViewModel) : () -> Unit {
    /**
     * Each call dispatches a fresh reload action, and nothing here stops repeated taps from
     * dispatching it more than once.
     */
    override fun invoke() {
        viewModel.dispatch(Action.ReloadGlucometricsData)
    }
}
