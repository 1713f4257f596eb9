/*
 * State changes for the roadmap: idle, loading, an error with an optional cause, or stops that are
 * loaded and already split into two lists.
 */
package com.belvarex.onb_roadmap.presentation

import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel

sealed class Change {
    object Idle : Change()
    object Loading : Change()
    data class RoadmapLoaded(val roadmapOneStops: List<RoadmapStopUIModel>, val roadmapTwoStops: List<RoadmapStopUIModel>) : Change()
    data class Error(val error: Throwable? = null) : Change()
}
