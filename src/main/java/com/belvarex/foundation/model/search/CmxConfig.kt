/*
 * Maps CMX search configurations to nullable integer codes and analytics tags. Its custom
 * serializer writes each code as an int, or null for OTHER, and reads unknown codes back as OTHER.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.JsonClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Configuration of CMX search API.
 */
@JsonClass(generateAdapter = false)
@Serializable(with = CmxConfig.Serializer::class)
enum class CmxConfig(val value: Int?, val analyticsTag: String) {
    MY_DAY(0, "MyDay"),
    FOOD_DASHBOARD(1, "FoodDash"),
    ACTIVITY_DASHBOARD(2, "ActivityDash"),
    PERSONAL(3, "Personal"),
    OTHER(null, "Other");

    /**
     * Returns the code as text, so OTHER becomes "null".
     */
    override fun toString(): String {  // ugly, we should never need this
        return value.toString()
    }

    internal object Serializer : KSerializer<CmxConfig> {
        /**
         * Described as a primitive int named "CmxConfig".
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(CmxConfig::class.simpleName!!, PrimitiveKind.INT)

        override fun deserialize(decoder: Decoder): CmxConfig {
            val decodeInt = if (decoder.decodeNotNullMark()) decoder.decodeInt() else decoder.decodeNull()
            // An unknown integer maps to OTHER instead of failing; a JSON null is read as OTHER.
            return values().singleOrNull { it.value == decodeInt } ?: OTHER
        }

        override fun serialize(encoder: Encoder, value: CmxConfig) {
            // OTHER has no code, so it is written as null; for example, FOOD_DASHBOARD writes 1.
            value.value?.let {
                encoder.encodeNotNullMark()
                encoder.encodeInt(it)
            } ?: encoder.encodeNull()
        }
    }
}
