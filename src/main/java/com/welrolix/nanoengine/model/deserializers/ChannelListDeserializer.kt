/*
 * Deserializes a JSON array of channels one element at a time through ChannelDeserializer, so each
 * entry gets the class matching its own channel number.
 */
package com.welrolix.nanoengine.model.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.welrolix.nanoengine.model.NRChannel
import java.lang.reflect.Type

class ChannelListDeserializer: JsonDeserializer<List<NRChannel>> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): List<NRChannel> {
        val guardDeserializer = ChannelDeserializer()

        // A null input gives an empty list.
        return json?.asJsonArray?.map {
            guardDeserializer.deserialize(it, NRChannel::class.java, context)
        }?.toList() ?: mutableListOf()
    }
}
