/*
 * Closed set of actions the global tracking presentation handles, each case carrying only the data
 * that action needs, so a when over Action can be exhaustive.
 */
package com.belvarex.tracking.global.ui.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay

sealed class Action {
    data class LoadRecent(val mealTime: TimeOfDay) : Action()

    data class TrackQuickItem(val uiModel: FoodItemUiModel, val timeOfDay: TimeOfDay) :
        Action()

    data object LoadPillarsData : Action()

    data class SetTrackState(val trackState: Boolean) : Action()

    data class HandleConnectivity(val isConnected: Boolean) : Action()
}
