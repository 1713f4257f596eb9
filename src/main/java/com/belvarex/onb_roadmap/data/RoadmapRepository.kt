/*
 * Source of roadmap entries, either fetched per member and diabetes flag or loaded from bundled
 * defaults.
 */
package com.belvarex.onb_roadmap.data

import android.content.res.Resources

interface RoadmapRepository {
    suspend fun getRoadmapData(memberId: String, hasDiabetes: Boolean): List<RoadmapData>
    fun getLocalRoadmapData(resources: Resources): List<RoadmapData>
}
