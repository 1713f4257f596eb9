// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the handlers a message collection reports to.
package com.sendbird.android.handler

import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.FeedChannelContext
import com.sendbird.android.collection.GroupChannelContext
import com.sendbird.android.collection.MessageContext
import com.sendbird.android.collection.NotificationContext
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage

/** Events of a group channel's message collection. */
public interface MessageCollectionHandler : BaseMessageCollectionHandler<GroupChannel, GroupChannelContext, MessageContext>

/** Events of a feed channel's notification collection. */
internal interface NotificationCollectionHandler : BaseMessageCollectionHandler<FeedChannel, FeedChannelContext, NotificationContext>

/** The two results of a collection's first load: what the local cache held, then what the server gave. */
public interface MessageCollectionInitHandler {
    public fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?)
    public fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?)
}
