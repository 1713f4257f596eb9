// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a notification feed, carried by a group channel of its own.
package com.sendbird.android.channel

import com.sendbird.android.internal.channel.ChannelManager

public class FeedChannel internal constructor(channelManager: ChannelManager, public val groupChannel: GroupChannel) :
    BaseChannel(channelManager, groupChannel.url, groupChannel.createdAt) {
    override val channelType: ChannelType get() = ChannelType.FEED
}
