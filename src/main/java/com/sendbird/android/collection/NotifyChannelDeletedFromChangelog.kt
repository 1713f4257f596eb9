/*
 * Notifies the captured collection that the captured channel was deleted. The event is tagged as
 * coming from the channel changelog and carries the channel's URL, and the invoke argument is
 * unused.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel

internal class NotifyChannelDeletedFromChangelog(
    private val collection: BaseMessageCollection<*>,
    private val groupChannel: GroupChannel,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyChannelDeleted(
            collectionEventSource = CollectionEventSource.CHANNEL_CHANGELOG,
            eventDetail = EventDetail.ChannelChangelogs,
            channelUrl = groupChannel.url
        )
    }
}
