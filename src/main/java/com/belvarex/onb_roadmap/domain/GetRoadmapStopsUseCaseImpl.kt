/*
 * Implements the use case by passing both calls straight to RoadmapRepository with no filtering,
 * caching or mapping, so any change in the results comes from the repository.
 */
package com.belvarex.onb_roadmap.domain

import android.content.res.Resources
import com.belvarex.onb_roadmap.data.RoadmapData
import com.belvarex.onb_roadmap.data.RoadmapRepository

class GetRoadmapStopsUseCaseImpl(private val roadmapRepository: RoadmapRepository) : GetRoadmapStopsUseCase {

    override suspend fun getRoadmapStops(memberId: String, hasDiabetes: Boolean): List<RoadmapData> =
        roadmapRepository.getRoadmapData(memberId, hasDiabetes)

    override suspend fun getLocalRoadmapStops(resources: Resources): List<RoadmapData> =
        roadmapRepository.getLocalRoadmapData(resources)
}
