/*
 * Serializable response envelope: only success and the nullable value are public, and value
 * becomes null when the payload omits it.
 */
package com.belvarex.datamanager.programtrends.model

import kotlinx.serialization.Serializable

@Serializable
data class FoodPillarResponse(
    private val status: String,
    private val message: String,
    val success: Boolean,
    private val callId: String,
    val value: FoodPillarValueContainer? = null
)
