/*
 * Lists the events the weight journey screen can send to its presentation logic. Data classes
 * carry the values an event needs, and data objects carry none.
 */
package com.belvarex.weight.weightjourney.presentation

import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.weight.weightchart.ui.model.ChartMode
import org.joda.time.LocalDate

sealed class Action {
    /**
     * Internal, so only this module can build it. chartMode is private: it can't be read from
     * outside, yet it still counts in equals and hashCode.
     */
    internal data class LoadData(private val chartMode: ChartMode, val startDate: LocalDate, val endDate: LocalDate, val isMeasurementsEnabled: Boolean, val isForceRefresh: Boolean) : Action()
    data class ChartDotSelectedBDS(val selectedDot: SelectedDot) : Action()
    data object ChartNothingSelectedBDS : Action()
    data object ResetEvent : Action()
    data object ShouldShowConnectDeviceCard : Action()
    data object HideConnectDeviceCard : Action()
    data class SetGraphDateBDS(val trackerDate: LocalDate) : Action()
    data object ViewMore : Action()
    data object LoadWeightMilestone : Action()
}
