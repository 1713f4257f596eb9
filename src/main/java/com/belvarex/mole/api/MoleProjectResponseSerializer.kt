/*
 * Decodes a project response into one of three MoleProjectResponse subtypes by reading the
 * "projectType" field first and then decoding the same JSON object again with that subtype's
 * serializer. Encoding works the other way, choosing the serializer from the value's runtime
 * subtype.
 */
package com.belvarex.mole.api

import com.belvarex.mole.api.model.MoleProjectResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MoleProjectResponseSerializer : KSerializer<MoleProjectResponse> {
    /**
     * The descriptor borrows the surrogate's structure under the name MoleProjectResponse, so it
     * describes only the projectType field, not the subtype fields.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = SerialDescriptor(
            "MoleProjectResponse",
            ProjectTypeSurrogate.serializer().descriptor
        )

    override fun deserialize(decoder: Decoder): MoleProjectResponse {
        // The cast throws for any non-JSON decoder, so this serializer only works with a Json
        // format.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        //Trying to read flat project if no project value present
        val flavor = jsonObject["projectType"]?.let {
            ProjectType.convertToProjectType(it.jsonPrimitive.content)
        } ?: ProjectType.FLAT

        // A missing projectType, or one convertToProjectType doesn't know such as "grid", gives
        // null and falls back to FLAT.
        return when (flavor){
            ProjectType.FLAT -> jsonDecoder.json.decodeFromJsonElement(MoleProjectResponse.Flat.serializer(), jsonObject)
            ProjectType.TABBED -> jsonDecoder.json.decodeFromJsonElement(MoleProjectResponse.Tabbed.serializer(), jsonObject)
            ProjectType.SEARCH_SCREEN -> jsonDecoder.json.decodeFromJsonElement(MoleProjectResponse.SearchScreenResponse.serializer(), jsonObject)
        }
    }

    /**
     * Each value is written with its own subtype serializer, so the output holds that subtype's
     * fields directly, with no wrapper object.
     */
    override fun serialize(encoder: Encoder, value: MoleProjectResponse) {
        when (value) {
            is MoleProjectResponse.Flat -> encoder.encodeSerializableValue(MoleProjectResponse.Flat.serializer(), value)
            is MoleProjectResponse.Tabbed -> encoder.encodeSerializableValue(MoleProjectResponse.Tabbed.serializer(), value)
            is MoleProjectResponse.SearchScreenResponse -> encoder.encodeSerializableValue(MoleProjectResponse.SearchScreenResponse.serializer(), value)
        }
    }
}
