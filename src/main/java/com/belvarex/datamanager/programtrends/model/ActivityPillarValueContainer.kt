/*
 * Serializable payload pairing the trend request parameters with a list of activity pillar
 * entries.
 */
package com.belvarex.datamanager.programtrends.model

import com.belvarex.datamanager.programtrends.model.common.TrendRequestParams
import kotlinx.serialization.Serializable

@Serializable
 data class ActivityPillarValueContainer(
    val params: TrendRequestParams,
    val pillars: List<ActivityPillarData>
)
