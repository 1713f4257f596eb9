/*
 * Holds the channel list read from the JSON "rechanneling" field through ChannelListDeserializer,
 * and is empty by default.
 */
package com.welrolix.nanoengine.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.welrolix.nanoengine.model.deserializers.ChannelListDeserializer

open class ChannelsList {

    @SerializedName("rechanneling")
    @JsonAdapter(ChannelListDeserializer::class)
    private val channels: List<NRChannel> = emptyList()
}
