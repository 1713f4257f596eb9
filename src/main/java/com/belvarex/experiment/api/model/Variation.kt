/*
 * Holds one experiment variation decoded from JSON, where each property accepts either a
 * camel-case or snake-case key and the text id goes through a custom serializer. Equality adds
 * both experiment ids to the base comparison.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.api.ExperimentIdSerializer
import com.belvarex.experiment.getBundled
import com.belvarex.functional.hash
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A variation of an experiment, deserialized together with its attributes.
 */
@Serializable
class Variation(
    @JsonNames("id")
    override val experimentId: Long,
    @JsonNames("text_id")
    @Serializable(with = ExperimentIdSerializer::class)
    override val experimentTextId: ExperimentId,
    @SerialName("variationId")
    @JsonNames("variation_id")
    internal override val id: Long,
    @SerialName("variationName")
    @JsonNames("variation_name")
    internal override val name: String,
    @JsonNames("attributes")
    internal override val attributes: Set<Attribute>
) : BaseVariation(), Feature {

    /**
     * Delegated, so it is skipped by serialization and looked up from the text id only on first
     * read.
     */
    private val bundledExperiment: BundledExperiment by lazy(experimentTextId::getBundled)

    override fun equals(other: Any?): Boolean {
        // The base check runs first, so the experiment ids only decide once it passes.
        return super.equals(other) &&
                other is Variation &&
                other.experimentId == experimentId &&
                other.experimentTextId == experimentTextId
    }

    override fun hashCode(): Int {
        // Attributes are left out of the hash, so variations that differ only in attributes hash
        // alike.
        return hash(experimentId, experimentTextId, id, name)
    }
}
