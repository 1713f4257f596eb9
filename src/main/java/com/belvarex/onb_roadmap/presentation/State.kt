/*
 * An immutable view state holding the screen mode and two stop lists, which stay null until a
 * roadmap loads.
 */
package com.belvarex.onb_roadmap.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel

data class State(
    val screen: Screen = Screen.Idle,
    val roadmapOneStops: List<RoadmapStopUIModel>? = null,
    val roadmapTwoStops: List<RoadmapStopUIModel>? = null
) : BaseState
