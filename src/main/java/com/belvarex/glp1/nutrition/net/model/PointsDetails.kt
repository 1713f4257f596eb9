/*
 * Wraps a GlpDetails value under the required glp key for serialization.
 */
package com.belvarex.glp1.nutrition.net.model

import kotlinx.serialization.Serializable

@Serializable
data class PointsDetails (
    val glp: GlpDetails
)
