/*
 * Food pillar details for serialization: an optional trend, null if absent, and a required list of
 * intervals.
 */
package com.belvarex.datamanager.programtrends.model

import com.belvarex.datamanager.programtrends.model.common.TrendData
import kotlinx.serialization.Serializable

@Serializable
data class FoodPillarDetails(
    val trend: TrendData? = null,
    val intervals: List<FoodInterval>
)
