/*
 * Serializable activity pillar result with status fields; value and errors default to null, so
 * either may be missing from the serialized input.
 */
package com.belvarex.datamanager.programtrends.model

import com.belvarex.datamanager.programtrends.model.common.PillarError
import kotlinx.serialization.Serializable

@Serializable
data class ActivityPillarData(
    val type: String,
    val status: String,
    val message: String,
    val success: Boolean,
    val value: ActivityPillarDetails? = null,
    val errors: List<PillarError>? = null
)
