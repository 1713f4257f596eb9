/*
 * Contract for loading roadmap stops, either remotely by member and diabetes flag or from Android
 * resources.
 */
package com.belvarex.onb_roadmap.domain

import android.content.res.Resources
import com.belvarex.onb_roadmap.data.RoadmapData

interface GetRoadmapStopsUseCase {
    suspend fun getRoadmapStops(memberId: String, hasDiabetes: Boolean): List<RoadmapData>
    suspend fun getLocalRoadmapStops(resources: Resources): List<RoadmapData>
}
