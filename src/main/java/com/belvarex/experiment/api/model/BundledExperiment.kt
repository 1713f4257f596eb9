/*
 * Deserializable experiment record from the bundled features payload, reading its numeric id and
 * text id from the JSON keys id and text_id. Identity rests on the text id alone, so records
 * sharing it count as equal and collapse in a set.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.VariationNotFoundException
import com.belvarex.experiment.api.ExperimentIdSerializer
import com.belvarex.functional.hash
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bundled experiment detail included inside of [BundledFeatures]
 */
@Serializable
@SerialName("BundledExperiment")
internal class BundledExperiment(
    @SerialName("id") override val experimentId: Long,
    @Serializable(with = ExperimentIdSerializer::class) @SerialName("text_id") override val experimentTextId: ExperimentId,
    private val name: String,
    val variations: Set<BundledVariation>
) : Feature.Bundled {

    /**
     * Found once on first access; if no variation is marked as control, each read throws
     * DefaultControl carrying this experiment's text id.
     */
    @get:Throws(VariationNotFoundException.DefaultControl::class)
    internal val defaultControlVariation: BundledVariation by lazy {
        try {
            variations.first { it.isControl }
        } catch (t: NoSuchElementException) {
            throw VariationNotFoundException.DefaultControl(experimentTextId, t)
        }
    }

    /**
     * Checks only that the variation's experiment text id matches, not that it appears in
     * variations.
     */
    internal operator fun contains(variation: Variation) = variation.experimentTextId == experimentTextId

    override fun equals(other: Any?): Boolean = (other as? BundledExperiment)?.experimentTextId == experimentTextId

    override fun hashCode() = hash(experimentTextId)
}
