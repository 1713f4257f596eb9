/*
 * Heartbeat event payload, decoded from JSON by kotlinx.serialization through @Serializable.
 */
package com.belvarex.mole.api.sse

import kotlinx.serialization.Serializable

@Serializable
data class SseHeartbeatData(val count: Int, val timestamp: Long, val requestId: String)
