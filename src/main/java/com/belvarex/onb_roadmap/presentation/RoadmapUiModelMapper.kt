/*
 * Turns roadmap data into UI models, marks the first incomplete lesson as active, and then splits
 * the list right after the first pit stop.
 */
package com.belvarex.onb_roadmap.presentation

import com.belvarex.onb_roadmap.data.CompletionStatus
import com.belvarex.onb_roadmap.data.LessonId
import com.belvarex.onb_roadmap.data.RoadmapData
import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel

internal object RoadmapUiModelMapper {

    fun to(roadmapDataList: List<RoadmapData>): Pair<List<RoadmapStopUIModel>, List<RoadmapStopUIModel>> {
        // If no stop is INCOMPLETE this is null and no stop is active; otherwise every stop
        // sharing that lesson id becomes active.
        val firstIncompleteTaskId = roadmapDataList.firstOrNull { it.status == CompletionStatus.INCOMPLETE }?.lessonId
        val roadmapUiModelList = roadmapDataList.map {
            it.toUiModel(firstIncompleteTaskId)
        }

        // With no pit stop, indexOfFirst gives -1, so the split is 0 and every stop goes to the
        // second list; a pit stop at index 2 gives 3, so stops 0 to 2 form the first list.
        val lastPitStopIndex = roadmapUiModelList.indexOfFirst { it.isPitStop() } + 1
        val roadmapOneList = roadmapUiModelList.subList(0, lastPitStopIndex)
        val roadmapTwoList = roadmapUiModelList.subList(lastPitStopIndex, roadmapUiModelList.size)

        return Pair(roadmapOneList, roadmapTwoList)
    }

    private fun RoadmapData.toUiModel(activeLessonId: LessonId?): RoadmapStopUIModel {
        return RoadmapStopUIModel(
            lessonId = this.lessonId,
            status = this.status,
            isActive = this.lessonId == activeLessonId
        )
    }
}
