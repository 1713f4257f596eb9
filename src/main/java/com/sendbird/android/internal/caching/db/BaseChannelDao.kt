/*
 * Declares the storage operations a channel DAO must provide: lookup by URL, single and bulk
 * upsert, bulk delete, last-message reset from a per-channel offset map, and loading group
 * channels for a list query.
 */
package com.sendbird.android.internal.caching.db

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelLoadFrom

internal interface BaseChannelDao : BaseDao {

    fun fetchAll(): List<BaseChannel>

    fun get(channelUrl: String): BaseChannel?

    fun upsert(channel: BaseChannel): Long

    fun upsertAll(channels: Collection<BaseChannel>): Boolean

    fun resetLastMessage(messagePurgeOffset: Map<String, Long>)

    fun deleteAll(channelUrls: List<String>): Int

    /**
     * Only this method declares SendbirdException, so only its callers must be ready to handle a
     * thrown error.
     */
    @Throws(SendbirdException::class)
    fun loadChannels(query: GroupChannelListQuery, count: Int, base: ChannelLoadFrom?): List<GroupChannel>

    fun loadChannelUrls(customTypes: List<String>): List<Pair<String, String>>

    fun hasChannel(channelUrl: String): Boolean
}
