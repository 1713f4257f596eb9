/*
 * Closed set of actions for the glucose tabs, so a `when` over Action can be checked for
 * exhaustiveness. Date-carrying actions pass along the selected day, and card and scan-tag actions
 * name their target by event id.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs

import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import java.util.Date

sealed class Action {

    data class PullToRefresh(val dateSelected: Date): Action()

    data class ReloadGlucoseTab(val dateSelected: Date): Action()
    data class ReloadTirTab(val dateSelected: Date): Action()

    data class SelectTab(val tab: Tab): Action()

    data class LoadTabs(val dateSelected: Date): Action()

    /**
     * Actions with no data are singleton objects, so every use is the same instance.
     */
    object DismissWelcomeModal : Action()

    data class ResetCardAnimation(val eventId: String) : Action()
    data class ChartEventClicked(val glucoseEvent: ChartEventUiModel) : Action()

    data class ChartDotSelected(val selectedDot: SelectedDot) : Action()
    object ChartNothingSelected : Action()

    object ResetIndexToScrollTo : Action()
    data class CardDismissClicked(val eventId: String) : Action()

    data class ScanTagSelected(val eventId: String, val scanTag: ScanTag) : Action()

    object GuideCardDismissClicked : Action()

}
