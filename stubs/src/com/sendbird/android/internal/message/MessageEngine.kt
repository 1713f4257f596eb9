// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (collection/BaseMessageCollection): the message engine under a message collection. The
// messages come from the stand-in core's store (internal.channel.ChannelManager), which holds every
// message of a channel on this machine, so one source serves both the "cache" and the "server" loads.
package com.sendbird.android.internal.message

import com.sendbird.android.SortOrder
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.caching.sync.MessageChangeLogsResult
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.GapCheckParams
import com.sendbird.android.params.MessageListParams

/** Loads messages of a channel from the store, as the SDK's message manager asks the server. */
internal class MessageManager(private val channelManager: ChannelManager) {
    /** Up to [prevSize] messages before [ts] and [nextSize] after it (those at [ts] too when [inclusive]), oldest first. */
    fun getMessagesBlocking(
        channel: BaseChannel,
        ts: Long,
        params: MessageListParams,
        prevSize: Int,
        nextSize: Int,
        inclusive: Boolean,
    ): List<BaseMessage> {
        val query = MessageListParams(prevSize, nextSize).also {
            it.inclusive = inclusive
            it.messageTypeFilter = params.messageTypeFilter
            it.customType = params.customType
            it.senderUserIds = params.senderUserIds
            it.replyType = params.replyType
        }
        return channelManager.getMessages(channel, ts, query)
    }
}

/** One load of a collection: the messages, where they came from and what the load tells of the pages around. */
internal class RepositoryMessageLoadResult(
    val messagesResult: GetMessagesResult,
    val source: LoadSource,
    val upsertResults: List<MessageUpsertResult> = emptyList(),
    val isCacheHit: Boolean = false,
    val isChunkExtended: Boolean = false,
    val hasPrevious: Boolean? = null,
)

/** What a gap check found on either side of the loaded list. */
internal class HugeGapCheckResult(
    val prevMessages: List<BaseMessage>,
    val prevHasMore: Boolean,
    val nextMessages: List<BaseMessage>,
    val nextHasMore: Boolean,
    val upsertResults: List<MessageUpsertResult> = emptyList(),
)

/** The message loads of one collection: its channel, its list parameters and the store. */
internal class MessageRepository(
    private val context: SendbirdContext,
    private val channel: BaseChannel,
    private val params: MessageListParams,
    private val channelManager: ChannelManager,
    private val messageManager: MessageManager,
) {
    @Volatile
    private var disposed = false

    private fun checkDisposed() {
        if (disposed) throw SendbirdException("Collection has been disposed.", 800600)
    }

    private fun load(ts: Long, prevSize: Int, nextSize: Int, inclusive: Boolean): List<BaseMessage> {
        checkDisposed()
        return messageManager.getMessagesBlocking(channel, ts, params, prevSize, nextSize, inclusive)
    }

    /** The page around [startingPoint] as the local cache holds it; hasNext is left open when [ignoreNextResult]. */
    fun loadPreviousAndNextFromCache(startingPoint: Long, ignoreNextResult: Boolean): GetMessagesResult {
        val messages = load(startingPoint, params.previousResultSize, params.nextResultSize, true)
        if (ignoreNextResult) return GetMessagesResult(messages, null, true)
        val next = messages.count { it.createdAt > startingPoint }
        return GetMessagesResult(messages, next >= params.nextResultSize, true)
    }

    /** The page around [startingPoint] from the store (one more newer message tells whether a next page exists). */
    fun loadPreviousAndNextWithoutCache(startingPoint: Long, isPrefetch: Boolean, loadMode: GetMessagesSource): RepositoryMessageLoadResult {
        val messages = load(startingPoint, params.previousResultSize, params.nextResultSize + 1, true)
        val newer = messages.filter { it.createdAt > startingPoint }
        val hasNext = newer.size > params.nextResultSize
        val page = if (hasNext) messages - newer.last() else messages
        return RepositoryMessageLoadResult(GetMessagesResult(page, hasNext, true), LoadSource.Api)
    }

    fun loadNext(baseTs: Long, hasNext: Boolean, loadMode: GetMessagesSource): RepositoryMessageLoadResult =
        loadNext(baseTs, params.nextResultSize, hasNext, loadMode)

    /** Up to [limit] messages after [baseTs], oldest first; hasNext says whether more follow. */
    fun loadNext(baseTs: Long, limit: Int, hasNext: Boolean, loadMode: GetMessagesSource): RepositoryMessageLoadResult {
        val messages = load(baseTs, 0, limit + 1, false)
        val more = messages.size > limit
        return RepositoryMessageLoadResult(
            GetMessagesResult(messages.take(limit), more, true),
            LoadSource.Api,
            isCacheHit = false,
            isChunkExtended = messages.isNotEmpty(),
        )
    }

    fun loadPrevious(baseTs: Long, loadMode: GetMessagesSource): RepositoryMessageLoadResult =
        loadPrevious(baseTs, params.previousResultSize, loadMode)

    /** Up to [limit] messages before [baseTs], oldest first; hasPrevious says whether older ones are left. */
    fun loadPrevious(baseTs: Long, limit: Int, loadMode: GetMessagesSource): RepositoryMessageLoadResult {
        val messages = load(baseTs, limit + 1, 0, false)
        val more = messages.size > limit
        return RepositoryMessageLoadResult(
            GetMessagesResult(if (more) messages.drop(1) else messages, null, true),
            LoadSource.Api,
            isCacheHit = false,
            isChunkExtended = messages.isNotEmpty(),
            hasPrevious = more,
        )
    }

    /** Every stored message after [ts], oldest first. */
    fun loadNextFromCacheUntilEnd(ts: Long): List<BaseMessage> = load(ts, 0, Int.MAX_VALUE, false)

    /**
     * The changes of this channel's messages since the token (or, without one, since the default time),
     * handed to [handler] as Left, or the error as Right.
     */
    fun requestMessageChangeLogs(
        tokenDataSource: TokenDataSource,
        handler: (Either<MessageChangeLogsResult, SendbirdException>) -> Unit,
    ) {
        val result = try {
            checkDisposed()
            val tokenOrTs = tokenDataSource.getTokenOrTs() ?: throw SendbirdException("No change-log token or time.", 800110)
            val changes = when (tokenOrTs) {
                is Either.Left -> channelManager.changeLogsSince(channel, tokenOrTs.value.toIntOrNull() ?: 0, null)
                is Either.Right -> channelManager.changeLogsSince(channel, 0, tokenOrTs.value)
            }
            Either.Left(changes.let { (updated, deleted, seq) ->
                MessageChangeLogsResult(
                    updatedMessages = updated.filter { params.belongsTo(it) },
                    deletedMessageIds = deleted,
                    hasMore = false,
                    token = seq.toString(),
                    latestUpdatedTs = updated.maxOfOrNull { maxOf(it.createdAt, it.updatedAt) } ?: 0L,
                )
            })
        } catch (e: SendbirdException) {
            Either.Right(e)
        }
        handler(result)
    }

    /**
     * Looks for messages the collection missed on either side of its synced range. The store keeps
     * every message, so the gap is never too big to fill: what is missing is returned.
     */
    fun checkHugeGap(params: GapCheckParams): Pair<Boolean, HugeGapCheckResult?> {
        val limit = maxOf(this.params.previousResultSize, this.params.nextResultSize)
        val prev = load(params.lastSyncedOldestTs, limit + 1, 0, false).filter { it.createdAt >= params.currentOldestMessageTs }
        val next = load(params.lastSyncedLatestTs, 0, limit + 1, false).filter { it.createdAt <= params.currentLatestMessageTs }
        return false to HugeGapCheckResult(
            prevMessages = prev.takeLast(limit),
            prevHasMore = prev.size > limit,
            nextMessages = next.take(limit),
            nextHasMore = next.size > limit,
        )
    }

    fun dispose() {
        disposed = true
    }
}

/**
 * A collection's messages in [order] of creation time, each once (by message id, or request id
 * while not yet sent). Safe to use from the collection's workers and the main thread.
 */
internal class SortedMessageList(private val order: SortOrder) {
    private val messages = mutableListOf<BaseMessage>()
    private val lock = Any()

    private fun BaseMessage.sameAs(other: BaseMessage): Boolean =
        if (messageId > 0 || other.messageId > 0) messageId == other.messageId else requestId == other.requestId

    private val comparator: Comparator<BaseMessage> = compareBy<BaseMessage>({ it.createdAt }, { it.messageId }).let {
        if (order == SortOrder.DESC) it.reversed() else it
    }

    private fun insertSorted(message: BaseMessage) {
        var index = messages.binarySearch(message, comparator)
        if (index < 0) index = -index - 1
        messages.add(index, message)
    }

    val oldestMessage: BaseMessage?
        get() = synchronized(lock) { if (order == SortOrder.ASC) messages.firstOrNull() else messages.lastOrNull() }

    val latestMessage: BaseMessage?
        get() = synchronized(lock) { if (order == SortOrder.ASC) messages.lastOrNull() else messages.firstOrNull() }

    fun size(): Int = synchronized(lock) { messages.size }

    fun isEmpty(): Boolean = synchronized(lock) { messages.isEmpty() }

    fun get(messageId: Long): BaseMessage? = synchronized(lock) { messages.firstOrNull { it.messageId == messageId } }

    fun contains(message: BaseMessage): Boolean = synchronized(lock) { messages.any { it.sameAs(message) } }

    fun clear() = synchronized(lock) { messages.clear() }

    fun addAll(list: List<BaseMessage>) = synchronized(lock) { list.forEach { insertSorted(it) } }

    /** Adds the messages not held yet and returns those it added. */
    fun insertAllIfNotExist(list: List<BaseMessage>): List<BaseMessage> = synchronized(lock) {
        list.filter { m -> messages.none { it.sameAs(m) } }.distinctBy { if (it.messageId > 0) it.messageId.toString() else it.requestId }
            .onEach { insertSorted(it) }
    }

    /** Replaces the held copy of [message]; false when it is not held. */
    fun updateIfExist(message: BaseMessage): Boolean = synchronized(lock) {
        val index = messages.indexOfFirst { it.sameAs(message) }
        if (index < 0) return false
        messages.removeAt(index)
        insertSorted(message)
        true
    }

    fun updateAllIfExist(list: List<BaseMessage>): List<BaseMessage> = list.filter { updateIfExist(it) }

    fun removeAllIfExist(list: List<BaseMessage>): List<BaseMessage> = synchronized(lock) {
        list.mapNotNull { m -> messages.firstOrNull { it.sameAs(m) }?.also { messages.remove(it) } }
    }

    fun removeByMessageId(messageId: Long): BaseMessage? = synchronized(lock) {
        messages.firstOrNull { it.messageId == messageId }?.also { messages.remove(it) }
    }

    fun removeAllByMessageId(messageIds: List<Long>): List<BaseMessage> = messageIds.mapNotNull { removeByMessageId(it) }

    /** Removes and returns the messages made before [ts]. */
    fun removeAllBefore(ts: Long): List<BaseMessage> = synchronized(lock) {
        messages.filter { it.createdAt < ts }.also { messages.removeAll(it) }
    }

    fun getCountBefore(ts: Long, inclusive: Boolean): Int =
        synchronized(lock) { messages.count { if (inclusive) it.createdAt <= ts else it.createdAt < ts } }

    fun getCountAfter(ts: Long, inclusive: Boolean): Int =
        synchronized(lock) { messages.count { if (inclusive) it.createdAt >= ts else it.createdAt > ts } }

    fun copyToList(): List<BaseMessage> = synchronized(lock) { messages.toList() }
}
