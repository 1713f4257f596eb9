/*
 * Decodes the pillars response; only value is readable outside the class, since the status fields
 * are private.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.Serializable

@Serializable
internal data class TrackingPillarsResponse(
    private val status: String,
    private val message: String,
    private val success: Boolean,
    private val callId: String,
    val value: TrackingPillarValue
)
