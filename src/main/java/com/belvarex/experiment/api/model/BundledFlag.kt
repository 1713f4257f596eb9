/*
 * Deserializable flag record from the bundled features payload, reading its numeric id and text id
 * from the JSON keys id and text_id.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.api.ExperimentIdSerializer
import com.belvarex.functional.hash
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bundled flag detail included inside of [BundledFeatures]
 */
@Serializable
@SerialName("BundledFlag")
internal class BundledFlag(
    @SerialName("id") override val experimentId: Long,
    @Serializable(with = ExperimentIdSerializer::class) @SerialName("text_id") override val experimentTextId: ExperimentId
) : BaseFlag(), Feature.Bundled {

    /**
     * Equality and hash use only the text id, so flags with different numeric ids but one text id
     * are duplicates in a set.
     */
    override fun equals(other: Any?): Boolean = (other as? BundledFlag)?.experimentTextId == experimentTextId

    override fun hashCode() = hash(experimentTextId)
}
