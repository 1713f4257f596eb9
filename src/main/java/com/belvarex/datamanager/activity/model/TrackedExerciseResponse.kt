/*
 * Serializable response pairing activity metrics with a list of exercises and connected providers.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.Serializable

/**
 * Connections defaults to empty, so input lacking that field still decodes.
 */
@Serializable
data class TrackedExerciseResponse(
    val metrics: HtsActivityMetrics,
    val exercises: List<HtsExercise>,
    val connections: List<HtsProvider> = emptyList()
)
