/*
 * Serializable variation that adds control and winner flags to the inherited id, name and
 * attributes.
 */
package com.belvarex.experiment.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flags serialize under the keys "control" and "winner".
 */
@Serializable
public class BundledVariation(
    override val id: Long,
    override val name: String,
    override val attributes: Set<Attribute>,
    @SerialName("control") val isControl: Boolean,
    @SerialName("winner") val isWinner: Boolean
) : BaseVariation()
