// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the store of users, channels and messages on this machine, and the channel handlers it tells.
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.BaseChannelHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.User
import java.util.UUID

internal class ChannelManager(val context: SendbirdContext) {
    val users = LinkedHashMap<String, User>()

    /** Whom each user has blocked (user id to the blocked users' ids). */
    val blockedUserIds = HashMap<String, LinkedHashSet<String>>()
    private val channels = LinkedHashMap<String, GroupChannel>()
    private val messages = HashMap<String, MutableList<BaseMessage>>()
    /** The app's handlers, told on the main thread (the SDK's default thread option), and the SDK's own, told at once. */
    private val handlers = com.sendbird.android.internal.utils.ThreadOptionBroadcaster<BaseChannelHandler>(true)
    private val internalHandlers = com.sendbird.android.internal.utils.ThreadOptionBroadcaster<BaseChannelHandler>(false)
    private var lastMessageId = 0L
    private var lastRowId = 0L
    private var lastTs = 0L

    /** Each change of a channel's stored messages, in order: a message's new state, or a deleted id. */
    private class Change(val ts: Long, val updated: BaseMessage?, val deletedId: Long?)
    private val changeLogs = HashMap<String, MutableList<Change>>()
    /** Messages of the current user that failed to send, and those being sent, by channel. */
    private val failedMessages = HashMap<String, MutableList<BaseMessage>>()
    private val pendingMessages = HashMap<String, MutableList<BaseMessage>>()

    /** The local cache's side of the store (every message is held here, on this machine). */
    val channelCacheManager = com.sendbird.android.internal.caching.ChannelCacheManager(this)

    fun addHandler(identifier: String, handler: BaseChannelHandler) = handlers.subscribe(identifier, handler)
    fun removeHandler(identifier: String): BaseChannelHandler? = handlers.unsubscribe(identifier)

    /** The SDK's own handlers (its collections'), told of the same events and of local message changes. */
    fun subscribeInternal(identifier: String, handler: BaseChannelHandler) = internalHandlers.subscribe(identifier, handler)
    fun unsubscribeInternal(identifier: String) { internalHandlers.unsubscribe(identifier) }

    /** Tells the SDK's own handlers of an event, then the app's. */
    private fun broadcast(block: (BaseChannelHandler) -> Unit) {
        internalHandlers.broadcast(block)
        handlers.broadcast(block)
    }

    private fun notifyLocalUpsert(result: com.sendbird.android.internal.caching.MessageUpsertResult) {
        broadcast { (it as? BaseInternalChannelHandler)?.onLocalMessageUpserted(result) }
    }

    /** The channel of [channelUrl] as the store has it; a feed channel is carried by its group channel. */
    fun getChannelBlocking(channelType: com.sendbird.android.channel.ChannelType, isInternal: Boolean, channelUrl: String, allowCache: Boolean): BaseChannel {
        val group = channels[channelUrl] ?: throw SendbirdException("Channel not found: $channelUrl", 400201)
        return if (channelType == com.sendbird.android.channel.ChannelType.FEED) com.sendbird.android.channel.FeedChannel(this, group) else group
    }

    /** Puts [channel] (a changed copy or the same one) back in the store. */
    fun upsertChannel(channel: BaseChannel) {
        if (channel is GroupChannel && channels.containsKey(channel.url)) channels[channel.url] = channel
    }

    fun getMessage(channelUrl: String, messageId: Long): BaseMessage? =
        messages[channelUrl]?.firstOrNull { it.messageId == messageId }?.copy()

    fun failedMessagesOf(channel: BaseChannel): List<BaseMessage> = failedMessages[channel.url].orEmpty().map { it.copy() }
    fun pendingMessagesOf(channel: BaseChannel): List<BaseMessage> = pendingMessages[channel.url].orEmpty().map { it.copy() }

    /** Forgets the failed [list]; returns the request ids it removed. */
    fun removeFailedMessages(channel: BaseChannel, list: List<BaseMessage>): List<String> {
        val failed = failedMessages[channel.url] ?: return emptyList()
        val ids = list.map { it.requestId }.toSet()
        return failed.filter { it.requestId in ids }.also { failed.removeAll(it) }.map { it.requestId }
    }

    /**
     * The changes of [channel]'s messages after the [fromSeq]th (and, given [sinceTs], made from then on):
     * each changed message in its last state, the deleted ids, and the count to ask from next time.
     */
    @Synchronized
    fun changeLogsSince(channel: BaseChannel, fromSeq: Int, sinceTs: Long?): Triple<List<BaseMessage>, List<Long>, Int> {
        checkMember(channel)
        val log = changeLogs[groupOf(channel).url].orEmpty()
        // fromSeq counts entries of this channel's log, and the third value returned is the log's
        // size. The SDK instead pages message change logs with an opaque token from the server.
        val changes = log.drop(fromSeq).filter { sinceTs == null || it.ts >= sinceTs }
        val deleted = changes.mapNotNull { it.deletedId }.toSet()
        val updated = changes.mapNotNull { it.updated }.filter { it.messageId !in deleted }
            .associateBy { it.messageId }.values.map { it.copy() }
        return Triple(updated, deleted.toList(), log.size)
    }

    private fun currentUserOrThrow(): User =
        context.currentUser ?: throw SendbirdConnectionRequiredException("Connection must be made before you send a request.")

    /** Store times never repeat nor go back, so message order follows sending order. */
    private fun nextTs(): Long = maxOf(System.currentTimeMillis(), lastTs + 1).also { lastTs = it }

    fun createGroupChannel(params: GroupChannelCreateParams): GroupChannel {
        val me = currentUserOrThrow()
        val userIds = (listOf(me.userId) + params.userIds).distinct()
        if (params.isDistinct) {
            channels.values.firstOrNull { ch -> ch.isDistinct && ch.members.map { it.userId }.toSet() == userIds.toSet() }
                ?.let { return it }
        }
        val url = params.channelUrl ?: "sendbird_group_channel_${UUID.randomUUID()}"
        if (channels.containsKey(url)) throw SendbirdInvalidArgumentsException("Channel url is already taken: $url")
        return GroupChannel(this, url, nextTs()).apply {
            _dbRowId = ++lastRowId
            name = params.name ?: ""
            coverUrl = params.coverUrl ?: ""
            data = params.data ?: ""
            customType = params.customType ?: ""
            isDistinct = params.isDistinct
            isPublic = params.isPublic
            operatorIds += params.operatorUserIds
            userIds.forEach { addMember(this, it) }
            channels[url] = this
            messages[url] = mutableListOf()
        }
    }

    private fun addMember(channel: GroupChannel, userId: String) {
        val user = users.getOrPut(userId) { User(userId) }
        if (channel.getMember(userId) == null) channel._members += Member(user.userId, user.nickname, user.profileUrl)
    }

    fun getGroupChannel(url: String): GroupChannel? = channels[url]

    /** The current user's channels in [params]' order; empty ones only when asked for. */
    fun myGroupChannels(params: GroupChannelListQueryParams): List<GroupChannel> {
        val me = currentUserOrThrow()
        val order = params.order
        return channels.values
            .filter { it.getMember(me.userId) != null }
            .filter { params.includeEmpty || it.lastMessage != null }
            .filter { ch -> params.channelNameContainsFilter?.let { ch.name.contains(it, ignoreCase = true) } ?: true }
            .filter { ch -> params.customTypesFilter?.contains(ch.customType) ?: true }
            .sortedWith { a, b ->
                a.compareTo(b._dbRowId, b.createdAt, b.lastMessage, b.name, order, order.channelSortOrder)
            }
    }

    private fun checkMember(channel: BaseChannel): User {
        val me = currentUserOrThrow()
        val group = channel as? GroupChannel ?: (channel as? com.sendbird.android.channel.FeedChannel)?.groupChannel
        if (group == null || channels[group.url] == null) throw SendbirdException("Channel not found: ${channel.url}", 400201)
        if (group.getMember(me.userId) == null) throw SendbirdException("Not a member of ${channel.url}", 900020)
        if (channel.isFrozen && me.userId !in channel.operatorIds) throw SendbirdException("Channel is frozen.", 900050)
        return me
    }

    private fun groupOf(channel: BaseChannel): GroupChannel =
        (channel as? GroupChannel) ?: (channel as com.sendbird.android.channel.FeedChannel).groupChannel

    /** Stores a pending message as sent: it gets its id and time, counts as unread for the others. */
    @Synchronized
    private fun <T : BaseMessage> store(channel: BaseChannel, sender: User, message: T): T {
        val group = groupOf(channel)
        // Ids count up from 1 in this stub, shared by all channels, and createdAt comes from this
        // machine's clock (see nextTs). The SDK takes both from the server's reply.
        message.messageId = ++lastMessageId
        message.createdAt = nextTs()
        message.setSendingStatus(SendingStatus.SUCCEEDED)
        messages.getOrPut(group.url) { mutableListOf() } += message.copy()
        group.lastMessage = message.copy()
        group._members.filter { it.userId != sender.userId }.forEach { m ->
            group.unreadCounts[m.userId] = (group.unreadCounts[m.userId] ?: 0) + 1
        }
        broadcast {
            if (sender.userId != context.currentUserId) it.onMessageReceived(channel, message.copy())
            it.onChannelChanged(channel)
        }
        return message
    }

    fun sendUserMessage(channel: BaseChannel, params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage? {
        val me = try { checkMember(channel) } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return null
        }
        val pending = com.sendbird.android.internal.message.createPendingUserMessage(context, this, channel, params)
        notifyLocalUpsert(MessageUpsertResult(null, pending.copy(), MessageUpsertResult.UpsertType.PENDING_CREATED))
        if (params.message.isEmpty()) {
            val e = SendbirdInvalidArgumentsException("Message is empty.")
            val failed = com.sendbird.android.internal.message.createFailedMessage(pending, e) as UserMessage
            failedMessages.getOrPut(channel.url) { mutableListOf() } += failed.copy()
            notifyLocalUpsert(MessageUpsertResult(pending, failed.copy(), MessageUpsertResult.UpsertType.PENDING_TO_FAILED))
            handler?.onResult(failed, e)
            return pending
        }
        pendingMessages.getOrPut(channel.url) { mutableListOf() } += pending
        val sent = store(channel, me, pending.copy())
        pendingMessages[channel.url]?.remove(pending)
        notifyLocalUpsert(MessageUpsertResult(pending, sent.copy(), MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED))
        // The send completes inside this call: the handler hears of the sent message before the
        // pending one is returned. The SDK returns the pending message at once and answers the
        // handler later, once the server has replied.
        handler?.onResult(sent, null)
        return pending
    }

    fun sendFileMessage(channel: BaseChannel, params: FileMessageCreateParams, handler: FileMessageHandler?): FileMessage? {
        val me = try { checkMember(channel) } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return null
        }
        val pending = FileMessage(context, this, channel, params)
        if (pending.url.isEmpty()) {
            val e = SendbirdInvalidArgumentsException("A file or a file url is required.")
            val failed = com.sendbird.android.internal.message.createFailedMessage(pending, e) as FileMessage
            handler?.onResult(failed, e)
            return failed
        }
        val sent = store(channel, me, pending.copy())
        // As with user messages, the handler is told before this call returns rather than after a
        // server reply.
        handler?.onResult(sent, null)
        return pending
    }

    /** An admin message, sent by no one, e.g. a notice of the app. */
    fun sendAdminMessage(channel: GroupChannel, text: String): AdminMessage {
        val obj = com.google.gson.JsonObject().apply {
            addProperty("message", text)
            addProperty("channel_url", channel.url)
            addProperty("channel_type", channel.channelType.value)
        }
        // The Chat SDK gives apps no call that sends an admin message; the server's Platform API
        // does that. Here it is stored like any other message, with a sender matching no member,
        // so every member's unread count goes up and each handler hears onMessageReceived.
        return store(channel, User(""), AdminMessage(context, this, obj))
    }

    private fun findMessage(channel: BaseChannel, messageId: Long): Pair<MutableList<BaseMessage>, Int> {
        val list = messages[groupOf(channel).url] ?: throw SendbirdException("Channel not found: ${channel.url}", 400201)
        val index = list.indexOfFirst { it.messageId == messageId }
        if (index < 0) throw SendbirdException("Message not found: $messageId", 400201)
        return list to index
    }

    @Synchronized
    fun updateUserMessage(channel: BaseChannel, messageId: Long, params: UserMessageUpdateParams, handler: UserMessageHandler?) {
        val updated = try {
            val me = checkMember(channel)
            val (list, index) = findMessage(channel, messageId)
            val old = list[index] as? UserMessage ?: throw SendbirdInvalidArgumentsException("Not a user message: $messageId")
            if (old.sender?.userId != me.userId) throw SendbirdException("Only the sender can edit a message.", 900020)
            old.copy().apply {
                params.message?.let { message = it }
                params.data?.let { data = it }
                params.customType?.let { customType = it }
                updatedAt = nextTs()
            }.also {
                list[index] = it
                changeLogs.getOrPut(groupOf(channel).url) { mutableListOf() } += Change(it.updatedAt, it.copy(), null)
            }
        } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return
        }
        val group = groupOf(channel)
        if (group.lastMessage?.messageId == messageId) group.lastMessage = updated.copy()
        broadcast { it.onMessageUpdated(channel, updated.copy()) }
        handler?.onResult(updated.copy(), null)
    }

    @Synchronized
    fun deleteMessage(channel: BaseChannel, messageId: Long, handler: CompletionHandler?) {
        try {
            val me = checkMember(channel)
            val (list, index) = findMessage(channel, messageId)
            if (list[index].sender?.userId != me.userId && me.userId !in channel.operatorIds) {
                throw SendbirdException("Only the sender or an operator can delete a message.", 900020)
            }
            list.removeAt(index)
            changeLogs.getOrPut(groupOf(channel).url) { mutableListOf() } += Change(nextTs(), null, messageId)
            val group = groupOf(channel)
            if (group.lastMessage?.messageId == messageId) group.lastMessage = list.lastOrNull()?.copy()
        } catch (e: SendbirdException) {
            handler?.onResult(e)
            return
        }
        broadcast { it.onMessageDeleted(channel, messageId) }
        handler?.onResult(null)
    }

    /**
     * Up to previousResultSize messages before [ts] and nextResultSize after it, with those at [ts]
     * besides when inclusive; oldest first, or newest first when reversed.
     */
    @Synchronized
    fun getMessages(channel: BaseChannel, ts: Long, params: MessageListParams): List<BaseMessage> {
        checkMember(channel)
        if (ts < 0) throw SendbirdInvalidArgumentsException("ts should not be a negative value.")
        val all = (messages[groupOf(channel).url] ?: emptyList<BaseMessage>())
            .filter { params.belongsTo(it) }
            .sortedWith(compareBy({ it.createdAt }, { it.messageId }))
        val before = all.filter { it.createdAt < ts }.takeLast(maxOf(params.previousResultSize, 0))
        val at = if (params.inclusive) all.filter { it.createdAt == ts } else emptyList()
        val after = all.filter { it.createdAt > ts }.take(maxOf(params.nextResultSize, 0))
        val result = (before + at + after).map { it.copy() }
        return if (params.reverse) result.reversed() else result
    }


    fun markAsRead(channel: GroupChannel): SendbirdException? {
        val me = try { checkMember(channel) } catch (e: SendbirdException) { return e }
        channel.unreadCounts[me.userId] = 0
        broadcast { (it as? GroupChannelHandler)?.onReadStatusUpdated(channel) }
        return null
    }

    fun totalUnreadCount(userId: String): Int =
        channels.values.filter { it.getMember(userId) != null }.sumOf { it.unreadCounts[userId] ?: 0 }

    fun invite(channel: GroupChannel, userIds: List<String>): SendbirdException? {
        try { checkMember(channel) } catch (e: SendbirdException) { return e }
        userIds.filter { channel.getMember(it) == null }.forEach { id ->
            addMember(channel, id)
            broadcast { (it as? GroupChannelHandler)?.onUserJoined(channel, users.getValue(id)) }
        }
        return null
    }

    fun leave(channel: GroupChannel): SendbirdException? {
        val me = try { checkMember(channel) } catch (e: SendbirdException) { return e }
        channel._members.removeAll { it.userId == me.userId }
        channel.unreadCounts.remove(me.userId)
        broadcast { (it as? GroupChannelHandler)?.onUserLeft(channel, me) }
        if (channel._members.isEmpty()) {
            channels.remove(channel.url)
            messages.remove(channel.url)
            broadcast { it.onChannelDeleted(channel.url, channel.channelType) }
        }
        return null
    }
}
