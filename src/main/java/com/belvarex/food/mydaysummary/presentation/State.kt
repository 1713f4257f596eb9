/*
 * Declares a sealed set of presentation states implementing BaseState. Cases without data are
 * singletons, and data-class cases carry the UI models or parameters that state needs. Because the
 * set is closed, a when over State can cover every case without an else branch.
 */
package com.belvarex.food.mydaysummary.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModel
import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModel
import com.belvarex.food.mydaysummary.presentation.model.PointsUiModel
import com.belvarex.foundation.mvi.BaseState
import java.util.Date

sealed class State : BaseState {
    object Idle : State()

    object Loading : State()

    data class Loaded(
            val headerUiModel: HeaderUiModel,
            val fullSummaryFoodLogUiModel: FullSummaryFoodLogUiModel,
            val pointsUiModel: PointsUiModel,
            val isValidTrackerDate: Boolean
    ) : State()

    object LoadFailed : State()

    /**
     * Unlike UpdatedInvalidTrackerDate, this case carries the accepted date alongside the
     * forceNetwork flag.
     */
    data class UpdatedValidTrackerDate(
            val forceNetwork: Boolean,
            val validDate: Date
    ) : State()

    data class UpdatedInvalidTrackerDate(
            val forceNetwork: Boolean
    ) : State()

    data class StartedFoodLog(
            val timeOfDay: TimeOfDay
    ) : State()
}
