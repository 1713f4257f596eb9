// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a group channel with members, last message and unread counts, kept on this machine.
package com.sendbird.android.channel

import com.sendbird.android.SendbirdChat
import com.sendbird.android.SortOrder
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.GroupChannelCallbackHandler
import com.sendbird.android.internal.caching.LatestMessageInfo
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.MutedState
import com.sendbird.android.user.User
import com.sendbird.android.internal.channel.MutedInfoResult

public class GroupChannel internal constructor(channelManager: ChannelManager, url: String, createdAt: Long) :
    BaseChannel(channelManager, url, createdAt) {

    override val channelType: ChannelType get() = ChannelType.GROUP
    public var isDistinct: Boolean = false
        internal set
    public var isPublic: Boolean = false
        internal set
    internal val _members: MutableList<Member> = mutableListOf()
    internal val unreadCounts: MutableMap<String, Int> = mutableMapOf()

    public val members: List<Member> get() = _members.toList()
    public val memberCount: Int get() = _members.size
    public var lastMessage: BaseMessage? = null
        internal set

    internal val latestMessage: LatestMessageInfo?
        get() = lastMessage?.let { LatestMessageInfo(it.messageId, it.createdAt) }

    /** Every message since the channel was made is held here: one chunk from its creation to its last message. */
    internal val messageChunk: MessageChunk
        get() = MessageChunk(createdAt, lastMessage?.createdAt ?: createdAt, prevSyncDone = true)

    /** Where the current user stands in this channel. */
    public val myMemberState: MemberState
        get() = SendbirdChat.currentUser?.userId?.let { getMember(it) }?.memberState ?: MemberState.NONE

    public val myMutedState: MutedState
        get() = SendbirdChat.currentUser?.userId?.let { getMember(it) }?.mutedState ?: MutedState.UNMUTED

    /** The times before which the current user sees no messages (none are set on this machine). */
    internal var messageOffset: MessageOffset = MessageOffset()

    /** Whether the current user is muted here, as the server's muted-info answer has it. */
    internal fun getMyMutedInfoBlocking(): MutedInfoResult {
        val me = SendbirdChat.currentUser?.userId?.let { getMember(it) }
            ?: throw SendbirdException("Not a member of $url", 900020)
        return MutedInfoResult(com.google.gson.JsonObject().apply { addProperty("is_muted", me.isMuted) })
    }

    internal fun updateMutedState(user: User, muted: Boolean) {
        getMember(user.userId)?.isMuted = muted
    }

    /** Unread messages of the current user in this channel. */
    public val unreadMessageCount: Int
        get() = SendbirdChat.currentUser?.userId?.let { unreadCounts[it] } ?: 0

    /** The current user's role here. */
    public val myRole: Role get() = currentUserRole

    /** The ids of the channel's pinned messages, the latest pin first (pinned by the channel's operators on the server). */
    internal val _pinnedMessageIds: MutableList<Long> = mutableListOf()
    public val pinnedMessageIds: List<Long> get() = _pinnedMessageIds.toList()

    public fun getMember(userId: String): Member? = _members.firstOrNull { it.userId == userId }

    /** Marks every message read for the current user. */
    public fun markAsRead(handler: CompletionHandler?) {
        handler?.onResult(channelManager.markAsRead(this))
    }

    public fun invite(userIds: List<String>, handler: CompletionHandler?) {
        handler?.onResult(channelManager.invite(this, userIds))
    }

    /** The current user leaves; the channel goes once its last member has left. */
    public fun leave(handler: CompletionHandler?) {
        handler?.onResult(channelManager.leave(this))
    }

    /**
     * Compares this channel with the values of another in [order]: below zero when this one comes first.
     * Ties fall back to the store's row order, then to the url.
     */
    internal fun compareTo(
        dbRowId: Long?,
        createdAt: Long,
        lastMessage: BaseMessage?,
        name: String,
        order: GroupChannelListQueryOrder,
        sortOrder: SortOrder,
    ): Int {
        val byKey = when (order) {
            GroupChannelListQueryOrder.CHRONOLOGICAL -> this.createdAt.compareTo(createdAt)
            GroupChannelListQueryOrder.LATEST_LAST_MESSAGE ->
                (this.lastMessage?.createdAt ?: this.createdAt).compareTo(lastMessage?.createdAt ?: createdAt)
            GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> this.name.compareTo(name)
        }
        val result = if (byKey != 0) byKey else (_dbRowId ?: 0L).compareTo(dbRowId ?: 0L)
        return if (sortOrder == SortOrder.DESC) -result else result
    }

    public companion object {
        /** Makes a channel of the current user and [params]' users; a distinct one is reused. */
        @JvmStatic
        public fun createChannel(params: GroupChannelCreateParams, handler: GroupChannelCallbackHandler?) {
            val result = try {
                SendbirdChat.sendbirdChatMain.channelManager.createGroupChannel(params)
            } catch (e: SendbirdException) {
                handler?.onResult(null, e)
                return
            } catch (e: IllegalStateException) {
                handler?.onResult(null, SendbirdException(e.message, 800101))
                return
            }
            handler?.onResult(result, null)
        }

        @JvmStatic
        public fun getChannel(channelUrl: String, handler: GroupChannelCallbackHandler?) {
            val channel = SendbirdChat.sendbirdChatMain.channelManager.getGroupChannel(channelUrl)
            if (channel == null) handler?.onResult(null, SendbirdException("Channel not found: $channelUrl", 400201))
            else handler?.onResult(channel, null)
        }

        @JvmStatic
        @JvmOverloads
        public fun createMyGroupChannelListQuery(params: GroupChannelListQueryParams = GroupChannelListQueryParams()): GroupChannelListQuery =
            GroupChannelListQuery(SendbirdChat.sendbirdChatMain.channelManager, params)
    }
}
