/*
 * Fetches roadmap entries through RoadmapService, or parses the bundled raw roadmap_defaults JSON
 * with the shared OnbRoadmapModule Moshi.
 */
package com.belvarex.onb_roadmap.data

import android.content.res.Resources
import com.squareup.moshi.Types
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.di.OnbRoadmapModule
import com.belvarex.onb_roadmap.domain.RoadmapService

class RoadmapRepositoryImpl(private val roadmapService: RoadmapService) : RoadmapRepository {
    override suspend fun getRoadmapData(memberId: String, hasDiabetes: Boolean): List<RoadmapData> =
        roadmapService.getRoadmap(memberId, hasDiabetes)

    override fun getLocalRoadmapData(resources: Resources): List<RoadmapData> {
        val json = resources.openRawResource(R.raw.roadmap_defaults)
            .bufferedReader()
            .use { it.readText() }
        // List<RoadmapData> has to be built as a parameterized Type because the generic argument
        // is erased at runtime.
        val type = Types.newParameterizedType(List::class.java, RoadmapData::class.java)
        // !! throws if the file holds a literal JSON null; bad entries throw from the adapters.
        return OnbRoadmapModule.moshi.adapter<List<RoadmapData>>(type).fromJson(json)!!
    }
}
