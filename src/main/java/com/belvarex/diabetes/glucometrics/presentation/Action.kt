/*
 * Sealed set of glucometrics screen actions, so a when over Action can be exhaustive: a chosen
 * chart dot with its analytics, a cleared selection, or a data reload.
 */
package com.belvarex.diabetes.glucometrics.presentation

import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics
import com.belvarex.uicomponents.chart.graph.SelectedDot

public sealed class Action {
    public data class ChartDotSelected(
        val selectedDot: SelectedDot,
        val analytics: DiabetesDetailsAnalytics
    ) : Action()

    public object ChartNothingSelected : Action()
    public object ReloadGlucometricsData : Action()
}
