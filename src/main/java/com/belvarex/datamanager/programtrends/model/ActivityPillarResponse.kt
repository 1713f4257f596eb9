/*
 * Serializable response envelope with status fields; value defaults to null, so decoding still
 * works when that field is absent.
 */
package com.belvarex.datamanager.programtrends.model

import kotlinx.serialization.Serializable

@Serializable
 data class ActivityPillarResponse(
    val status: String,
    val message: String,
    val success: Boolean,
    val callId: String,
    val value: ActivityPillarValueContainer? = null
)
