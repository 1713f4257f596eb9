/*
 * Serializable model pairing one trend value with a list of activity intervals.
 */
package com.belvarex.datamanager.programtrends.model

import com.belvarex.datamanager.programtrends.model.common.TrendData
import kotlinx.serialization.Serializable

@Serializable
 data class ActivityPillarDetails(
    val trend: TrendData,
    val intervals: List<ActivityInterval>
)
