/*
 * Serializable record tying a feature and its variation to a visit, visitor and optional user.
 */
package com.belvarex.experiment.api.model

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The UUID fields need a contextual serializer registered, and userId defaults to null.
 */
@Serializable
internal data class Exposure(
    val featureId: Long,
    val variationId: Long,
    @Contextual val visitId: UUID,
    @Contextual val visitorId: UUID,
    @Contextual val userId: UUID? = null
)
