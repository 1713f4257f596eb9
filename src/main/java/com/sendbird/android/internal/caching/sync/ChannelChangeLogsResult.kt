/*
 * Parses one group-channel change-log response and applies it to the local cache while it builds
 * the result. Updated channels are upserted into the DB, and also into memory when
 * keepChannelsInMemory is set. The result's channel list is then read back from the channel cache.
 * Deleted URLs are removed from the cache before they are returned.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger

internal data class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val updatedChannelUrls: List<String>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?,
) {
    companion object {
        @Throws(SendbirdException::class)
        fun newInstance(
            channelManager: ChannelManager,
            jsonObject: JsonObject,
            keepChannelsInMemory: Boolean
        ): ChannelChangeLogsResult {
            Logger.dev("ChannelChangeLogsResult::newInstance(keepInMem=${keepChannelsInMemory}): $jsonObject")
            val ts = jsonObject.getLongOrNull("ts")
            // The response-level ts is copied into every updated channel object before the upsert,
            // so each channel is parsed with that timestamp; with no ts the objects are left
            // unchanged.
            val updated = jsonObject.getAsJsonObjectList("updated", emptyList()).apply {
                ts?.let { forEach { element -> element.addProperty("ts", it) } }
            }
            val updatedChannelUrls = channelManager.upsertChannelsFromJson(
                updated,
                if (keepChannelsInMemory) DataSourceUpsertMode.MEMORY_AND_DB else DataSourceUpsertMode.DB
            )
            // Only the URLs the upsert returned are looked up, and ones not in the cache or not
            // group channels are dropped, so updatedChannels can be shorter than
            // updatedChannelUrls.
            return ChannelChangeLogsResult(
                updatedChannelUrls.mapNotNull { channelManager.channelCacheManager.getChannelFromCache(it, false) }
                    .filterIsInstance<GroupChannel>(),
                updatedChannelUrls,
                jsonObject.getAsStringList("deleted", emptyList()).apply {
                    channelManager.channelCacheManager.deleteChannels(this)
                },
                jsonObject.getBooleanOrDefault("has_more", false),
                jsonObject.getStringOrNull("next")
            )
        }
    }
}
