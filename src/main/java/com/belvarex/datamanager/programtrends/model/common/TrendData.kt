/*
 * Serializable trend data record identified only by one required key string.
 */
package com.belvarex.datamanager.programtrends.model.common

import kotlinx.serialization.Serializable

@Serializable
data class TrendData(
    val key: String
)
