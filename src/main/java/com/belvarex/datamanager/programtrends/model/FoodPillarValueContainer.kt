/*
 * Serializable payload holding the request parameters and pillar list; only pillars is publicly
 * readable, since params is private.
 */
package com.belvarex.datamanager.programtrends.model

import com.belvarex.datamanager.programtrends.model.common.TrendRequestParams
import kotlinx.serialization.Serializable

@Serializable
data class FoodPillarValueContainer(
    private val params: TrendRequestParams,
    val pillars: List<FoodPillarData>
)
