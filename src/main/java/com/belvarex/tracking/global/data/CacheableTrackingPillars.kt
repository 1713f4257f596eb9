/*
 * Bundles per-pillar snapshots with a session id so they serialize as one value.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.Serializable

@Serializable
data class CacheableTrackingPillars(val pillars: List<CachedPillarData>, val sessionId: String)
