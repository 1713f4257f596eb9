/*
 * Holds one food pillar response for kotlinx serialization: status fields and a success flag, plus
 * details and errors that may be absent and then default to null.
 */
package com.belvarex.datamanager.programtrends.model

import com.belvarex.datamanager.programtrends.model.common.PillarError
import kotlinx.serialization.Serializable

@Serializable
data class FoodPillarData(
    val type: String,
    val status: String,
    val message: String,
    val success: Boolean,
    val value: FoodPillarDetails? = null,
    val errors: List<PillarError>? = null
)
