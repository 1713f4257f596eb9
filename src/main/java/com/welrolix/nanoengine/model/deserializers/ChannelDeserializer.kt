/*
 * Turns one channel JSON object into an NRChannel by reading its numeric "channel" field and
 * letting plain Gson fill whichever class Channels.getClassType returns for that number.
 */
package com.welrolix.nanoengine.model.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.welrolix.nanoengine.model.Channels
import com.welrolix.nanoengine.model.NRChannel
import java.lang.reflect.Type

/**
 * Custom deserializer for parsing json to NRChannel object
 */
class ChannelDeserializer : JsonDeserializer<NRChannel> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NRChannel {

        // A null input or a missing "channel" field falls back to type 0.
        val channelType = with(json?.asJsonObject?.getAsJsonPrimitive("channel")) {
            this?.asInt
        } ?: 0

        return Gson().fromJson(json, Channels.getClassType(channelType)) as NRChannel? ?: NRChannel()
    }
}
