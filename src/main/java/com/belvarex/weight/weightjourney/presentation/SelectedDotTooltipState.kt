/*
 * Builds a tooltip for a selected graph dot and stores it in the weight graph state. The dot's
 * screen coordinates place the tooltip, its x value is read as days since 1970 and turned into a
 * date, and the unit is taken from the current graph state.
 */
package com.belvarex.weight.weightjourney.presentation

import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import com.belvarex.weight.weightchart.ui.compose.WeightTooltipModel

internal class SelectedDotTooltipState(
    val selectedDot: SelectedDot,
    val weight: CoreWeightEntry?
) : (State) -> State {
    override fun invoke(state: State): State {
        // A null entry still yields a tooltip with position and date but a null weight value.
        return state.copy(
            weightGraphBDS = state.weightGraphBDS.copy(
                toolTipModel = WeightTooltipModel(
                    selectedDot.xCoordinate,
                    selectedDot.yCoordinate,
                    selectedDot.xValue.daySince1970ToDate(),
                    weight?.weight,
                    state.weightGraphBDS.weightUnit
                )
            )
        )

    }
}
