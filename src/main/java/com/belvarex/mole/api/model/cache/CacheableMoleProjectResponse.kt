package com.belvarex.mole.api.model.cache

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.MoleProjectResponseSerializer
import com.belvarex.mole.api.model.MoleProjectResponse
import kotlinx.serialization.Serializable

/**
 * Serializable form of a MoleProjectResponse for caching, together with its project slug and session id.
 */
@Serializable
data class CacheableMoleProjectResponse(
    @Serializable(MoleProjectResponseSerializer::class)
    val projectResponse: MoleProjectResponse,
    val projectSlug: MoleSlug,
    val sessionId: String
)
