/*
 * Converts an ExperimentId to and from a bare JSON string rather than an object.
 */
package com.belvarex.experiment.api

import com.belvarex.experiment.ExperimentId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ExperimentIdSerializer : KSerializer<ExperimentId> {
    /**
     * Described as a string primitive named after the class, matching the single string read and
     * written below.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ExperimentId::class.simpleName!!, PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ExperimentId {
        return ExperimentId(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: ExperimentId) {
        // Only the name is written, and deserialize rebuilds the id from that string.
        encoder.encodeString(value.name)
    }
}
