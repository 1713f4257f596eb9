// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the result handlers and the channel event handler.
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

public interface InitResultHandler {
    public fun onMigrationStarted() {}
    public fun onInitFailed(e: SendbirdException)
    public fun onInitSucceed()
}

public fun interface ConnectHandler { public fun onConnected(user: User?, e: SendbirdException?) }
public fun interface DisconnectHandler { public fun onDisconnected() }
public fun interface CompletionHandler { public fun onResult(e: SendbirdException?) }
public fun interface CountHandler { public fun onResult(totalCount: Int, e: SendbirdException?) }
public fun interface UserMessageHandler { public fun onResult(message: UserMessage?, e: SendbirdException?) }
public fun interface FileMessageHandler { public fun onResult(message: FileMessage?, e: SendbirdException?) }
public fun interface MultipleFilesMessageHandler { public fun onResult(message: MultipleFilesMessage?, e: SendbirdException?) }
public fun interface BaseMessagesHandler { public fun onResult(messages: List<BaseMessage>?, e: SendbirdException?) }
public fun interface GroupChannelCallbackHandler { public fun onResult(channel: GroupChannel?, e: SendbirdException?) }
public fun interface GroupChannelListQueryResultHandler { public fun onResult(channels: List<GroupChannel>?, e: SendbirdException?) }
public fun interface UserHandler { public fun onResult(user: User?, e: SendbirdException?) }
public fun interface UsersHandler { public fun onResult(users: List<User>?, e: SendbirdException?) }
public fun interface RemoveFailedMessagesHandler { public fun onResult(requestIds: List<String>?, e: SendbirdException?) }

/** Changes of the current user's connection (SendbirdChat.addConnectionHandler). */
public interface ConnectionHandler {
    public fun onConnected(userId: String)
    public fun onDisconnected(userId: String)
    public fun onReconnectStarted()
    public fun onReconnectSucceeded()
    public fun onReconnectFailed()
}

/** Events of the channels the current user is in; override those of interest. */
public abstract class BaseChannelHandler {
    public abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)
    public open fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {}
    public open fun onMessageDeleted(channel: BaseChannel, msgId: Long) {}
    public open fun onChannelChanged(channel: BaseChannel) {}
    public open fun onChannelDeleted(channelUrl: String, channelType: com.sendbird.android.channel.ChannelType) {}
    public open fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    public open fun onUserUnmuted(channel: BaseChannel, user: User) {}
    public open fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    public open fun onUserUnbanned(channel: BaseChannel, user: User) {}
    public open fun onOperatorUpdated(channel: BaseChannel) {}
    public open fun onChannelFrozen(channel: BaseChannel) {}
    public open fun onChannelUnfrozen(channel: BaseChannel) {}
    public open fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {}
    public open fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}
    public open fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {}
    public open fun onMetaCountersCreated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}
    public open fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}
    public open fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {}
    public open fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {}
    /**
     * The SDK's BaseChannelHandler also has an onMentionReceived callback, which this stub leaves
     * out, so no handler here can hear a mention.
     */
    public open fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {}
}

/** Group channel events: members joining and leaving and read receipts beside the base ones. */
public abstract class GroupChannelHandler : BaseChannelHandler() {
    public open fun onUserJoined(channel: GroupChannel, user: User) {}
    public open fun onUserLeft(channel: GroupChannel, user: User) {}
    /**
     * The SDK's GroupChannelHandler also reports typing and delivery status through
     * onTypingStatusUpdated and onDeliveryStatusUpdated; this stub offers neither, so only joins,
     * leaves and read receipts are added to the base events.
     */
    public open fun onReadStatusUpdated(channel: GroupChannel) {}
}
