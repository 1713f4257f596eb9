/*
 * Defines the actions the blood sugar details presentation layer handles, as a sealed hierarchy so
 * a when over Action can cover every case.
 */
package com.belvarex.diabetes.details.presentation

import com.belvarex.diabetes.analytics.DiabetesAnalytics
import com.belvarex.uicomponents.chart.graph.SelectedDot
import java.util.Date

sealed class Action {
    object RefreshSugarData : Action()
    object RefreshWeightData : Action()
    object ResetScroll : Action()
    object ScrollToTop : Action()
    object PullToRefresh : Action()
    /**
     * Carries the chosen chart point together with the analytics object passed along with it.
     */
    data class ChartDotSelected(val selectedDot: SelectedDot,
                                val analytics: DiabetesAnalytics.DiabetesTrackingAnalytics) : Action()
    object ChartNothingSelected : Action()
    object DismissConnectDeviceCard : Action()

    data class SetTrackerDate(val date: Date) : Action()
}
