/*
 * Decodes a pillar's intervals from a JSON object's "intervals" array, one element at a time, so a
 * bad element drops only itself. Encoding writes the list of intervals directly.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

@Serializable(with = TrackingPillarData.Serializer::class)
data class TrackingPillarData(
    val intervals: List<TrackingInterval>
){

    object Serializer : KSerializer<TrackingPillarData> {
        private val trackingIntervalSerializer = TrackingInterval.serializer()
        private val trackingPillarSerializer = ListSerializer(trackingIntervalSerializer)
        /**
         * The descriptor is taken from the list serializer, matching the shape that serialize
         * writes.
         */
        override val descriptor: SerialDescriptor = trackingPillarSerializer.descriptor

        override fun deserialize(decoder: Decoder): TrackingPillarData {
            val intervals = ArrayList<TrackingInterval>()
            // The cast means only JSON decoders work. If the key is missing or null, the list
            // stays empty. An element that is not an object makes jsonObject throw before any item
            // is read.
            val intervalsElementList = (decoder as JsonDecoder).decodeJsonElement().jsonObject["intervals"]?.jsonArray
            intervalsElementList?.forEach {
                // Items that fail to deserialize are logged and skipped, so the
                // remaining intervals are still returned.
                try {
                    // Each element is decoded with the default Json instance rather than the
                    // decoder's own settings.
                    intervals.add(Json.decodeFromJsonElement(trackingIntervalSerializer, it))
                } catch (e: Exception) {
                    val tree = Timber.tagged("TrackingPillarData.Serializer")
                    // 6 is the error priority
                    if (tree.isLoggable(6, null)) {
                        tree.rawLog(6, null, null, "Error deserializing pillar data: ${e.message}")
                    }
                }
            }
            return TrackingPillarData(intervals)
        }

        override fun serialize(encoder: Encoder, value: TrackingPillarData) {
            // Writes a bare array, so the output has no "intervals" wrapper object, unlike the
            // input that deserialize reads.
            encoder.encodeSerializableValue(trackingPillarSerializer, value.intervals)
        }
    }
}
