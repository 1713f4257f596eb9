/*
 * Keeps an in-memory, sorted window of one channel's messages in step with the local cache, the
 * server and live events, and reports each change to a registered collection handler. initialize
 * fills the window from the cache first and then from the API, unless the cache already covers the
 * requested sizes. loadNext and loadPrevious extend the window outward from its newest and oldest
 * message. Two synced timestamps, oldestSyncedTs and latestSyncedTs, mark how far the window is
 * known to be continuous, and the gap-filling methods widen them. Load, initialize and mute work
 * runs on one single-thread worker and gap filling on three more; cleanUp shuts all four down.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import kotlin.math.max
import kotlin.math.min
import android.util.Log
import com.sendbird.android.SortOrder
import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.internal.utils.CancelableExecutorService
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.auth.stat.LocalCacheEventStat
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.CollectionEventSource.EVENT_CHANNEL_CHANGED
import com.sendbird.android.collection.CollectionEventSource.EVENT_MESSAGE_SENT
import com.sendbird.android.collection.CollectionEventSource.EVENT_MESSAGE_UPDATED
import com.sendbird.android.collection.CollectionEventSource.EVENT_USER_UNMUTED
import com.sendbird.android.collection.CollectionEventSource.LOCAL_MESSAGE_CANCELED
import com.sendbird.android.collection.CollectionEventSource.LOCAL_MESSAGE_FAILED
import com.sendbird.android.collection.CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED
import com.sendbird.android.collection.CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED
import com.sendbird.android.collection.CollectionEventSource.MESSAGE_CHANGELOG
import com.sendbird.android.collection.CollectionEventSource.MESSAGE_FILL
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.RemoveFailedMessagesHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.FAILED_TO_PENDING
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.NOTHING
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.PENDING_CREATED
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.PENDING_TO_FAILED
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType.TRANSLATED
import com.sendbird.android.internal.caching.sync.MessageSyncLoopParams
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.caching.sync.MessageSyncTargetTsParams
import com.sendbird.android.internal.caching.sync.MessageSyncTrigger.CONSTRUCTOR
import com.sendbird.android.internal.caching.sync.MessageSyncTrigger.DISPOSE
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalGroupChannelHandler
import com.sendbird.android.internal.constant.InternalCollectionLifecycle.CREATED
import com.sendbird.android.internal.constant.InternalCollectionLifecycle.DISPOSED
import com.sendbird.android.internal.constant.InternalCollectionLifecycle.INITIALIZED
import com.sendbird.android.internal.constant.InternalCollectionLifecycle.INITIALIZED_CACHE
import com.sendbird.android.internal.constant.InternalCollectionLifecycle.INITIALIZE_STARTED
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.GetMessagesResult
import com.sendbird.android.internal.message.LoadSource
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.message.MessageRepository
import com.sendbird.android.internal.message.RepositoryMessageLoadResult
import com.sendbird.android.internal.message.SortedMessageList
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource.EXTERNAL_COLLECTION
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource.INTERNAL_FILL_GAP
import com.sendbird.android.internal.utils.AtomicLongEx
import com.sendbird.android.internal.utils.channelDeletedErrorCodes
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.params.GapCheckParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.MutedState
import com.sendbird.android.user.RestrictionInfo
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

/**
 * Decides whether a gap-filling loop should fetch another page. A page shorter than requestLimit
 * means the source ran out, so the answer is false. A full page answers true only while endTs
 * still lies outside the page's timestamp span. Example: limit 100 and a full page spanning
 * 1000..1900; endTs 5000 gives true, endTs 1500 gives false.
 */
internal fun shouldFillMore(
    list: List<BaseMessage>,
    requestLimit: Int,
    endTs: Long
): Boolean {
    Logger.dev("BaseMessageCollection::shouldFillMore(). list size=${list.size}, requestLimit: $requestLimit, endTs=$endTs")
    if (list.size < requestLimit) return false
    return endTs !in list.tsRangeIfSorted()
}

/**
 * @sample
 * list : [8, 7, 6, 5, 4, 3, 2, 1]
 * oldest = 1
 */
internal fun Collection<BaseMessage>.getOldestTsIfSorted(): Long {
    Logger.dev("getOldestTs(). size: $size")
    // An empty collection yields Long.MAX_VALUE, so together with the 0L from getLatestTsIfSorted
    // it forms the empty range MAX_VALUE..0, which contains no timestamp.
    if (isEmpty()) return Long.MAX_VALUE
    val firstMessage = first()
    val lastMessage = last()
    Logger.dev("getOldest(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], " +
            "lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
    // Only the two ends are read, so the collection must already be sorted. Taking the min of both
    // ends works for ascending and descending order alike.
    return min(firstMessage.createdAt, lastMessage.createdAt)
}

internal fun Collection<BaseMessage>.getLatestTsIfSorted(): Long {
    Logger.dev("getLatestTs(). size: ${size}")
    // An empty collection yields 0L, the other end of the empty range described for
    // getOldestTsIfSorted.
    if (isEmpty()) return 0L
    val firstMessage = first()
    val lastMessage = last()
    Logger.dev("getLatestTs(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], " +
            "lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
    // As with the oldest value, the max of the two ends covers either sort direction.
    return max(firstMessage.createdAt, lastMessage.createdAt)
}

/**
 * shouldFillMore tests endTs against this range from the oldest to the newest end.
 */
private fun Collection<BaseMessage>.tsRangeIfSorted() = getOldestTsIfSorted()..getLatestTsIfSorted()

/**
 * Reports an initialize rejection through both callbacks, the cache result first and the API
 * result second. Each gets a null list and the same message and code, so a caller waiting on
 * either callback is released.
 */
internal fun MessageCollectionInitHandler.onInitializeException(initializeError: InitializeError) {
    val (message, errorCode) = when (initializeError) {
        InitializeError.COLLECTION_DISPOSED -> "Collection has been disposed." to 800600
        InitializeError.INVALID_INITIALIZATION -> "Collection is already initialized." to 800100
    }

    runOnThreadOption {
        onCacheResult(null, SendbirdException(message = message, code = errorCode))
        onApiResult(null, SendbirdException(message = message, code = errorCode))
    }
}

sealed class BaseMessageCollection<T : BaseChannel>(
    context: SendbirdContext,
    channelManager: ChannelManager,
    statCollectorManager: StatCollectorManager,
    private val messageManager: MessageManager,
    withEventDispatcher: (((EventDispatcher) -> Unit) -> Unit),
    userId: String,
    channel: T,
    private val params: MessageListParams,
    val startingPoint: Long,
    private val prefetchMessagesOnReconnect: Boolean
) : BaseCollection(context, channelManager, statCollectorManager, withEventDispatcher, userId) {
    /**
     * Resolved lazily from the runtime class, so log lines name the concrete subclass rather than
     * this base class.
     */
    internal val className: String by lazy { javaClass.simpleName }
    /**
     * Receives every add, update, delete, channel and huge-gap notification. cleanUp sets it to
     * null, and notifyCacheUpsertResults does nothing while it is null.
     */
    internal var _baseChannelMessageCollectionHandler: BaseMessageCollectionHandler<T, *, *>? = null
    /**
     * Changelog token. requestChangeLogs hands it to the repository and stores the token from each
     * successful result. It is cleared when the repository invalidates it, after which the default
     * timestamp is used.
     */
    internal var lastSyncedToken: String? = null

    /**
     * Set by initialize and read only to name the policy in local-cache stats; it is null until
     * then. Stats can be appended from the worker and the gap threads.
     */
    @Volatile
    private var messageCollectionInitPolicy: MessageCollectionInitPolicy? = null

    /**
     * Holds at most one mute timer. createTimeoutScheduler stops the previous timer before
     * replacing it, and disconnect, channel deletion and cleanUp stop it.
     */
    private var timeoutScheduler: TimeoutScheduler? = null
    /**
     * Replaced whenever refreshChannelByApiBlocking succeeds, in refreshChannelBlocking and in
     * checkCacheHit. The notify methods copy it into a local before posting, so one callback sees
     * one channel.
     */
    internal var _channel: T = channel
        private set

    /**
     * Built from the channel value at construction; later replacements of _channel are not passed
     * to it here.
     */
    internal val repository = MessageRepository(context, _channel, params, channelManager, messageManager)

    /**
     * The window itself. Its order follows params.reverse, which the comparator below also
     * follows.
     */
    internal val cachedMessages = SortedMessageList(
        if (params.reverse) SortOrder.DESC else SortOrder.ASC
    )

    /**
     * One thread runs the constructor's sync check, initialize, loadNext, loadPrevious,
     * checkChanges, parent lookups, failed-message removal and mute checks, so none of these
     * overlap. The three gap workers run apart from it, so a long gap fill does not hold up user
     * loads.
     */
    internal val worker = CancelableExecutorService.newSingleThreadExecutor("mc-w")
    private val fillNextGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-ngap")
    private val fillPreviousGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-pgap")
    private val hugeGapDetectWorker = CancelableExecutorService.newSingleThreadExecutor("mc-hgap")

    /**
     * A starting point of Long.MAX_VALUE means starting at the newest message, so there is nothing
     * newer to load. Any other starting point assumes there may be newer messages.
     */
    @Volatile
    private var _hasNext = (startingPoint != Long.MAX_VALUE)
    @Volatile
    private var _hasPrevious = true

    /**
     * Starting points at the extremes begin with an empty synced range: startingPoint 0 sets
     * oldest to Long.MAX_VALUE, and Long.MAX_VALUE sets latest to 0. These values hold until
     * updateSyncedTs or a fill writes real edges. Any other starting point starts both edges
     * there; for example, 5000 gives the single-point range 5000..5000.
     */
    private val oldestSyncedTs = AtomicLongEx(if (startingPoint == 0L) Long.MAX_VALUE else startingPoint)
    private val latestSyncedTs = AtomicLongEx(if (startingPoint == Long.MAX_VALUE) 0L else startingPoint)

    /**
     * Channel handler for reaction and thread-info events; onMessageReceived does nothing here.
     */
    internal val internalGroupChannelHandler = object : InternalGroupChannelHandler() {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) = Unit

        // Applies a reaction only while the collection is live and only to a message already in
        // the window. The update is reported only when applyReactionEvent reports a change. It
        // goes through onMessagesUpdated, so the usual add/update/delete classification applies.
        override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
            if (!isLive()) return
            if (!isCurrentChannel(channel.url)) return
            cachedMessages.get(reactionEvent.messageId)?.let {
                if (it.applyReactionEvent(reactionEvent)) {
                    onMessagesUpdated(
                        collectionEventSource = CollectionEventSource.EVENT_REACTION_UPDATED,
                        channel = channel,
                        messages = listOf(it)
                    )
                }
            }
        }

        // Same flow as reactions, keyed by the event's target message id.
        override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
            if (!isLive()) return
            if (!isCurrentChannel(channel.url)) return
            cachedMessages.get(threadInfoUpdateEvent.targetMessageId)?.let {
                if(it.applyThreadInfoUpdateEvent(threadInfoUpdateEvent)) {
                    onMessagesUpdated(
                        collectionEventSource = CollectionEventSource.EVENT_THREAD_INFO_UPDATED,
                        channel = channel,
                        messages = listOf(it)
                    )
                }
            }
        }
    }

    /**
     * Random per instance. It tags every local-cache stat, so events from separate collections on
     * the same channel can be told apart.
     */
    private val collectionId = UUID.randomUUID().toString()

    /**
     * Orders by createdAt ascending, negated when params.reverse is set, to match cachedMessages.
     * Ties compare as 0, and sortedWith is stable, so equal-timestamp messages keep the order the
     * cache manager returned.
     */
    private val comparator = Comparator { message1: BaseMessage, message2: BaseMessage ->
        val comparison = if (message1.createdAt < message2.createdAt) -1
        else if (message1.createdAt == message2.createdAt) 0
        else 1

        if (params.reverse) -comparison else comparison
    }

    /**
     * Marks the collection CREATED and queues a back sync on the worker. With local cache on, a
     * sync runs from startingPoint when the channel has no chunk or startingPoint is newer than
     * the chunk's latestTs. Example: a chunk ending at 1000 with startingPoint Long.MAX_VALUE
     * syncs, while startingPoint 500 does not. A failed channel lookup counts as no chunk, and the
     * last-accessed time is updated in every case.
     */
    init {
        internalCollectionLifecycle = CREATED

        worker.submitIfEnabled {
            if (context.useLocalCache) {
                val groupChannel = try {
                    this.channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
                } catch (e: SendbirdException) {
                    Logger.dev("get channel failed: $e")
                    null
                }
                val messageChunk = if (groupChannel != null) groupChannel.eitherGroupOrFeed(MessageChunkGetter) else null

                Logger.d("startingPoint: $startingPoint, messageChunk: $messageChunk")
                if (messageChunk == null || startingPoint > messageChunk.latestTs) {
                    runBackSync(MessageSyncLoopParams(_channel, CONSTRUCTOR, startingPoint))
                }
            }
            channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(channelUrl = _channel.url)
        }
    }

    /**
     * Reads false, with a warning, until the lifecycle's initializeCache() check passes. loadNext
     * relies on this to report "not initialized" for early calls.
     */
    val hasNext: Boolean
        get() {
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return false
            }
            return _hasNext
        }

    /**
     * Same rule as hasNext, for the older side.
     */
    val hasPrevious: Boolean
        get() {
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return false
            }
            return _hasPrevious
        }

    /**
     * Reflects a local send-state change in the window. Handling stops on a null clone, a message
     * from another channel, a NOTHING result, or a message outside the params. Otherwise each
     * upsert type maps to at most one notification.
     */
    internal fun handleLocalMessageUpserted(upsertResult: MessageUpsertResult) {
        Logger.d("onLocalMessageUpserted($upsertResult)")
        val message = BaseMessage.clone(upsertResult.upsertedMessage) ?: return
        val deletedMessage = upsertResult.deletedMessage
        if (!isCurrentChannel(message.channelUrl)) {
            Logger.d("doesn't belong to current channel. current: ${_channel.url}, upserted channel: ${message.channelUrl}")
            return
        }

        if (upsertResult.type == NOTHING) {
            Logger.dev("result type NOTHING")
            return
        }

        if (!params.belongsTo(message)) {
            Logger.d("message(${message.summarizedToString()}) doesn't belong to param")
            return
        }

        when (upsertResult.type) {
            PENDING_CREATED -> {
                // A reply needs its parent applied first. That lookup runs on the worker, so the
                // reply is announced later by NotifyChildMessageAdded rather than here.
                if (message.parentMessageId > 0) {
                    applyParentMessageAndNotify(message)
                } else {
                    notifyMessagesAdded(
                        collectionEventSource = LOCAL_MESSAGE_PENDING_CREATED,
                        messages = listOf(message)
                    )
                }
            }
            // With _hasNext false the window reaches the newest message, so the sent message is
            // inserted if absent and reported as updated. Nothing is reported if it was already
            // present. Otherwise the sent message lies beyond the window, and only the removed
            // local copy, if any, is reported deleted.
            PENDING_TO_SUCCEEDED, FAILED_TO_SUCCEEDED -> {
                // applied to cache or not
                if (!_hasNext) {
                    cachedMessages.insertAllIfNotExist(listOf(message)).takeIf { it.isNotEmpty() }?.let {
                        notifyMessagesUpdated(
                            collectionEventSource = EVENT_MESSAGE_SENT,
                            messages = it
                        )
                    }
                } else {
                    deletedMessage?.let {
                        notifyMessagesDeleted(
                            collectionEventSource = EVENT_MESSAGE_SENT,
                            messages = listOf(it)
                        )
                    }
                }
            }
            // Reported only when the upsert removed an earlier entry (deletedMessage is set).
            PENDING_TO_FAILED -> {
                if (deletedMessage != null) {
                    notifyMessagesUpdated(
                        collectionEventSource = LOCAL_MESSAGE_FAILED,
                        messages = listOf(message)
                    )
                }
            }
            FAILED_TO_PENDING -> {
                notifyMessagesUpdated(
                    collectionEventSource = LOCAL_MESSAGE_RESEND_STARTED,
                    messages = listOf(message)
                )
            }
            // A translation is reported only if updateIfExist found the message in the window and
            // replaced it.
            TRANSLATED -> {
                if (cachedMessages.updateIfExist(message)) {
                    notifyMessagesUpdated(
                        collectionEventSource = EVENT_MESSAGE_UPDATED,
                        messages = listOf(message)
                    )
                }
            }
            else -> Unit
        }

        when (upsertResult.type) {
            PENDING_CREATED, PENDING_TO_SUCCEEDED -> {
                refreshPendingLiveData()
            }
            PENDING_TO_FAILED, FAILED_TO_PENDING -> {
                refreshPendingLiveData()
                refreshFailedLiveData()
            }
            FAILED_TO_SUCCEEDED -> {
                refreshFailedLiveData()
            }
            else -> Unit
        }
    }

    /**
     * Unlike handleLocalMessageUpserted, no params check is made here. LOCAL_MESSAGE_CANCELED is a
     * local source, so it can reach the handler while initialize is still running.
     */
    protected fun handleLocalMessageCancelled(canceledMessage: BaseMessage) {
        if (!isCurrentChannel(canceledMessage.channelUrl)) return
        notifyMessagesUpdated(
            collectionEventSource = LOCAL_MESSAGE_CANCELED,
            messages = listOf(canceledMessage)
        )
        refreshPendingLiveData()
    }

    /**
     * Routed through onMessagesUpdated, so the ack is checked against the params and the window
     * edges before it is reported.
     */
    protected fun handleMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        if (!isCurrentChannel(channel.url)) return
        onMessagesUpdated(EVENT_MESSAGE_UPDATED, channel, listOf(message))
    }

    /**
     * The largest value in the channel's messageOffset becomes a cutoff. Every cached message
     * before it is removed and reported deleted. If none were removed, notifyMessagesDeleted
     * returns on the empty list.
     */
    protected fun handleMessageOffsetTimestampChanged(channel: BaseChannel) {
        if (!isCurrentChannel(channel.url)) return
        channel.eitherGroupOrFeed {
            val newOffset = it.messageOffset.max()
            Logger.d("onMessageOffsetTimestampChanged. offset: $newOffset")
            val removedMessages = cachedMessages.removeAllBefore(newOffset)
            notifyMessagesDeleted(
                collectionEventSource = EVENT_CHANNEL_CHANGED,
                messages = removedMessages
            )
        }
    }

    override fun onAuthenticating(fromReconnect: Boolean) {
        Logger.i(">> BaseMessageCollection::onAuthenticating(), fromReconnect$fromReconnect")
    }

    /**
     * Without prefetching, _hasNext is forced true. onMessageAdded then stops appending live
     * messages at the newest end, and loadNext fetches them instead. checkChanges then queues the
     * changelog check.
     */
    override fun onAuthenticated() {
        Logger.i(">> BaseMessageCollection::onAuthenticated()")
        Logger.d("prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect, hasNext: $_hasNext")
        if (!prefetchMessagesOnReconnect) _hasNext = true
        checkChanges()
    }

    /**
     * Only the mute timer is stopped; the window and the workers are left as they are.
     */
    override fun onDisconnected(logout: Boolean) {
        Logger.i(">> BaseMessageCollection::onDisconnected(), logout: $logout")
        stopTimeoutScheduler()
    }

    /**
     * Lets every state except CREATED and DISPOSED through. removeFailedMessages calls it both
     * before and after queueing.
     */
    private fun throwIfNotInitializeStarted() {
        when (internalCollectionLifecycle) {
            DISPOSED -> throw SendbirdException("Collection has been disposed.", 800600)
            CREATED -> throw SendbirdException("Collection has not been initialized.", 800100)
            else -> {}
        }
    }

    /**
     * Looks up the parent on the worker, first in the window and then, with local cache on, in the
     * database. The child is announced whether or not a parent was found; without one it simply
     * carries no parent data.
     */
    private fun applyParentMessageAndNotify(childMessage: BaseMessage) {
        Logger.dev("messageId: ${childMessage.messageId}, parentMessageId: ${childMessage.parentMessageId}")
        worker.submitIfEnabled {
            var parent = cachedMessages.get(childMessage.parentMessageId)
            Logger.dev("parent from mem: ${parent?.message}")
            if (parent == null && context.useLocalCache) {
                parent = channelManager.channelCacheManager.loadMessage(
                    channelUrl = childMessage.channelUrl,
                    messageId = childMessage.parentMessageId,
                    shouldSenderJoinUserTable = _channel.shouldSenderJoinUserTable
                )
                Logger.dev("parent from db: ${parent?.message}")
            }
            if (parent != null) {
                childMessage.applyParentMessage(parent)
            }
            runOnThreadOption(this, NotifyChildMessageAdded(this, childMessage))
        }
    }

    /**
     * Disposal is cleanUp(false), which also runs the post-dispose cache jobs.
     */
    open fun dispose() {
        Logger.i(">> $className::dispose()")
        cleanUp(false)
    }

    /**
     * Runs under lifecycleLock, so it cannot interleave with other code guarded by that lock. The
     * initialization state is read before super.cleanUp runs, so the post-dispose jobs still know
     * whether the window was ever filled. The four workers stop with shutdownNow, and both paging
     * flags drop to false.
     */
    override fun cleanUp(kill: Boolean) {
        synchronized(lifecycleLock) {
            val hasBeenInitialized = internalCollectionLifecycle.initializeDone()
            Logger.dev(">> $className::cleanUp($kill). hasBeenInitialized: $hasBeenInitialized")
            super.cleanUp(kill)

            stopTimeoutScheduler()

            _baseChannelMessageCollectionHandler = null

            worker.shutdownNow()
            fillNextGapWorker.shutdownNow()
            fillPreviousGapWorker.shutdownNow()
            hugeGapDetectWorker.shutdownNow()

            repository.dispose()

            _hasNext = false
            _hasPrevious = false

            // A fresh executor is needed because the worker was just shut down. Calling shutdown()
            // after the submit lets this one task finish and then frees the thread. kill skips
            // these jobs entirely.
            if (!kill) {
                val cleanUpExecutor = Executors.newSingleThreadExecutor()
                cleanUpExecutor.submitIfEnabled {
                    runPostDisposeJobs(hasBeenInitialized)
                    channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(channelUrl = _channel.url)
                }
                cleanUpExecutor.shutdown()
            }
        }
    }

    /**
     * Extends the cached chunk so it covers the newest message the window held. With no chunk, a
     * loop sync starts from that message's timestamp. If that message (for example 1500) is newer
     * than the chunk's latestTs (for example 1000), a target sync runs with nextTargetTs 1500 and
     * prevTargetTs -1. Nothing runs without local cache, without prior initialization, or with an
     * empty window.
     */
    private fun runPostDisposeJobs(hasBeenInitialized: Boolean) {
        Logger.d(">> $className::runPostDisposeJobs($hasBeenInitialized)")
        if (context.useLocalCache && hasBeenInitialized) {
            Logger.d("Message count: ${cachedMessages.size()}, Oldest message: ${cachedMessages.oldestMessage?.summarizedToString()}, latest message: ${cachedMessages.latestMessage?.summarizedToString()}")
            cachedMessages.latestMessage?.createdAt?.let { latestMessagesTs ->
                val channel = try {
                    channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
                } catch (e: SendbirdException) {
                    Logger.dev("get channel failed: $e")
                    null
                }
                // Because let is inline, this return leaves runPostDisposeJobs itself.
                if (channel == null) return
                val messageChunk = channel.eitherGroupOrFeed(MessageChunkSelector)
                Logger.d("Previous chunk: $messageChunk. latest messages ts : $latestMessagesTs")
                if (messageChunk == null) {
                    Logger.d("Didn't have chunk. create new chunk from $latestMessagesTs")
                    runBackSync(MessageSyncLoopParams(
                        channel = channel,
                        trigger = DISPOSE,
                        startingTs = latestMessagesTs
                    ))
                } else if (latestMessagesTs > messageChunk.latestTs) {
                    Logger.d("Extend chunk to $latestMessagesTs")
                    runBackSync(MessageSyncTargetTsParams(
                        channel = channel,
                        trigger = DISPOSE,
                        prevTargetTs = -1L,
                        nextTargetTs = latestMessagesTs
                    ))
                }
            }
        }
    }

    /**
     * Hands the params to the sync manager. When the manager invokes the lambda, it appends a
     * BACK_SYNC fetch stat, which appendLocalCacheEventStat ignores without local cache.
     */
    private fun runBackSync(params: MessageSyncParams) {
        Logger.d("runBackSync: $params")
        channelManager.channelCacheManager.messageSyncManager.run(params) {
            appendLocalCacheEventStat(LocalCacheEventMeasuredOn.BACK_SYNC, LocalCacheEvent.CACHE_FETCH)
        }
    }

    /**
     * Events are matched to this collection by channel URL alone.
     */
    protected fun isCurrentChannel(channelUrl: String) = channelUrl == _channel.url

    /**
     * Runs only while live. The channel is fetched on the worker and handed to
     * ChangelogCheckOnChannel. A failed fetch skips the check without reporting anything.
     */
    protected fun checkChanges() {
        if (!isLive()) return
        worker.submitIfEnabled {
            val channel = try {
                channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
            } catch (e: SendbirdException) {
                Logger.dev("get channel failed: $e")
                null
            }
            channel?.let {
                it.eitherGroupOrFeed(ChangelogCheckOnChannel(this))
            }
        }
    }

    /**
     * checkCacheHit passes showLatestMessage = true because it needs the channel's latest message
     * to judge the cache.
     */
    @Throws(SendbirdException::class)
    protected abstract fun refreshChannelByApiBlocking(showLatestMessage: Boolean = false): T

    /**
     * Errors in channelDeletedErrorCodes are reported as a deletion; any other error is only
     * logged and the old channel is kept. On success, notifyChannelRefreshEvent decides between
     * updated and deleted from the membership state.
     */
    internal fun refreshChannelBlocking(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) {
        Logger.d("refreshChannel. $collectionEventSource")
        try {
            _channel = refreshChannelByApiBlocking()
        } catch (e: SendbirdException) {
            Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
            if (e.code in channelDeletedErrorCodes) {
                notifyChannelRefreshEvent(collectionEventSource, eventDetail, e)
            }
            return
        }
        notifyChannelRefreshEvent(collectionEventSource, eventDetail, null)
    }

    /**
     * The message is added only while _hasNext is false, that is, when the window already reaches
     * the newest message. Otherwise the message belongs past the window and arrives through
     * loadNext.
     */
    override fun onMessageAdded(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        message: BaseMessage
    ) {
        Logger.i(">> $className::onMessageAdded($collectionEventSource, ${channel.url}, ${message.summarizedToString()}). currentChannel: ${_channel.url}, hasNext: $_hasNext")
        if (isCurrentChannel(channel.url) && !_hasNext) {
            notifyCacheUpsertResults(
                upsertMessagesToCache(
                    collectionEventSource = collectionEventSource,
                    messages = listOf(message)
                )
            )
        }
    }

    /**
     * There is no _hasNext check here. upsertMessagesToCache decides per message whether the
     * update adds, replaces or removes it.
     */
    override fun onMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        messages: List<BaseMessage>
    ) {
        Logger.d(">> $className::onMessageUpdated($collectionEventSource, ${channel.url}, ${messages.map { it.summarizedToString() }}). currentChannel: ${_channel.url}")
        if (isCurrentChannel(channel.url)) {
            notifyCacheUpsertResults(
                upsertMessagesToCache(
                    collectionEventSource = collectionEventSource,
                    messages = messages
                )
            )
        }
    }

    /**
     * Reported only if the id was in the window.
     */
    override fun onMessageDeleted(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        msgId: Long
    ) {
        Logger.d(">> $className::onMessageDeleted($collectionEventSource, ${channel.url}, $msgId). currentChannel: ${_channel.url}")
        if (isCurrentChannel(channel.url)) {
            cachedMessages.removeByMessageId(msgId)?.let {
                notifyMessagesDeleted(
                    collectionEventSource = collectionEventSource,
                    messages = listOf(it)
                )
            }
        }
    }

    override fun onChannelUpdated(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channel: BaseChannel
    ) {
        Logger.d(">> $className::onChannelUpdated() source=$collectionEventSource, detail: $eventDetail")
        if (isCurrentChannel(channel.url)) {
            notifyChannelUpdated(collectionEventSource, eventDetail)
        }
    }

    /**
     * firstOrNull limits this to one notification, even if the list holds this channel more than
     * once.
     */
    override fun onChannelsUpdated(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channels: List<BaseChannel>
    ) {
        Logger.d(">> $className::onChannelsUpdated() source=$collectionEventSource, detail: $eventDetail")
        channels.firstOrNull { isCurrentChannel(it.url) }?.let {
            notifyChannelUpdated(collectionEventSource, eventDetail)
        }
    }

    override fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channel: BaseChannel
    ) {
        onChannelDeleted(collectionEventSource, eventDetail, channel.url, channel.channelType)
    }

    /**
     * The mute timer is stopped before the deletion is reported.
     */
    override fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelUrl: String,
        channelType: ChannelType
    ) {
        Logger.d(">> $className::onChannelDeleted() source=$collectionEventSource, detail=$eventDetail")
        if (isCurrentChannel(channelUrl)) {
            stopTimeoutScheduler()
            notifyChannelDeleted(collectionEventSource, eventDetail, channelUrl)
        }
    }

    internal fun notifyDataSetChanged() = notifyDataSetChanged(false)

    private fun notifyDataSetChangedExceptLocalSource(collectionEventSource: CollectionEventSource) {
        if (collectionEventSource.isLocalSource()) return
        notifyDataSetChanged()
    }

    /**
     * These four send-state sources may notify while initialize is still running.
     * notifyDataSetChangedExceptLocalSource skips them.
     */
    private fun CollectionEventSource.isLocalSource() = this in setOf(
        LOCAL_MESSAGE_PENDING_CREATED,
        LOCAL_MESSAGE_FAILED,
        LOCAL_MESSAGE_CANCELED,
        LOCAL_MESSAGE_RESEND_STARTED
    )

    /**
     * Empty lists are dropped. Before the collection is live, only local sources pass, and only
     * once initialize has started, so pending and failed changes can appear during initialization.
     * Payloads are filtered in place on the given messages, and _channel is captured for the
     * callback.
     */
    internal fun notifyMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted()) return
            if (!collectionEventSource.isLocalSource()) return
            Logger.dev("init started. local source: $collectionEventSource")
        }

        filterMessagePayload(messages)
        val channel = _channel
        runOnThreadOption(_baseChannelMessageCollectionHandler, MessagesUpdatedCallback(channel, collectionEventSource, messages))
        if (notifyDataSetChanged) {
            notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Same gating as notifyMessagesUpdated, but without payload filtering.
     */
    private fun notifyMessagesDeleted(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted()) return
            if (!collectionEventSource.isLocalSource()) return
            Logger.dev("init started. local source: $collectionEventSource")
        }

        val channel = _channel
        runOnThreadOption(_baseChannelMessageCollectionHandler, MessagesDeletedCallback(channel, collectionEventSource, messages))
        if (notifyDataSetChanged) {
            notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Same gating and payload filtering as notifyMessagesUpdated. MessagesAddedCallback reads the
     * first message's sendingStatus, and the empty-list check here protects that read.
     */
    internal fun notifyMessagesAdded(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted()) return
            if (!collectionEventSource.isLocalSource()) return
            Logger.dev("init started. local source: $collectionEventSource")
        }

        filterMessagePayload(messages)
        val channel = _channel
        runOnThreadOption(_baseChannelMessageCollectionHandler, MessagesAddedCallback(channel, collectionEventSource, messages))
        if (notifyDataSetChanged) {
            notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Read from the channel cache manager, not the window. Returns an empty list before initialize
     * starts; otherwise the messages are filtered by params and sorted with comparator to match
     * the window's order.
     */
    fun getFailedMessages(): List<BaseMessage> {
        if (!internalCollectionLifecycle.initializeStarted()) {
            Logger.w("Collection is not initialized.")
            return emptyList()
        }

        return channelManager.channelCacheManager.loadFailedMessages(_channel)
            .filter { params.belongsTo(it) }
            .sortedWith(comparator)
    }

    /**
     * Same as getFailedMessages, for pending messages.
     */
    fun getPendingMessages(): List<BaseMessage> {
        if (!internalCollectionLifecycle.initializeStarted()) {
            Logger.w("Collection is not initialized.")
            return emptyList()
        }

        return channelManager.channelCacheManager.loadPendingMessages(_channel)
            .filter { params.belongsTo(it) }
            .sortedWith(comparator)
    }

    /**
     * Runs only while live. ChannelUpdatedCallback picks the handler method that matches the
     * channel type.
     */
    internal fun notifyChannelUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail")
        if (!isLive()) return
        val channel = _channel
        runOnThreadOption(_baseChannelMessageCollectionHandler, ChannelUpdatedCallback(channel, collectionEventSource, eventDetail))
    }

    /**
     * The channel is removed from the local cache even when the collection is not live; only the
     * handler call needs liveness. A null IsPublicChannel result counts as not public.
     */
    internal fun notifyChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelUrl: String
    ) {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail")
        channelManager.channelCacheManager.deleteChannel(_channel.url, _channel.eitherGroupOrFeed(IsPublicChannel) ?: false)
        if (!isLive()) return
        runOnThreadOption(_baseChannelMessageCollectionHandler, ChannelDeletedNotifier(collectionEventSource, eventDetail, channelUrl))
    }

    /**
     * Runs only while live.
     */
    internal fun notifyHugeGapDetected() {
        if (!isLive()) {
            return
        }

        runOnThreadOption(_baseChannelMessageCollectionHandler, HugeGapDetectedCallback)
    }

    /**
     * Synchronized, so two initialize calls cannot both pass the state checks. A disposed
     * collection answers COLLECTION_DISPOSED and an already started one INVALID_INITIALIZATION,
     * through both handler callbacks. Otherwise it stores the policy, moves to INITIALIZE_STARTED,
     * records a stat and queues the work on the worker. That work is a cache load, a cache-hit
     * check, an API load if needed, then changelogs and a channel refresh.
     */
    @Synchronized
    fun initialize(
        initPolicy: MessageCollectionInitPolicy,
        handler: MessageCollectionInitHandler?
    ) {
        Logger.d(">> $className::init(), startingPoint=$startingPoint")

        if (isDisposed()) {
            if (handler != null) {
                handler.onInitializeException(InitializeError.COLLECTION_DISPOSED)
            }
            return
        }

        if (internalCollectionLifecycle.initializeStarted()) {
            if (handler != null) {
                handler.onInitializeException(InitializeError.INVALID_INITIALIZATION)
            }
            return
        }

        messageCollectionInitPolicy = initPolicy
        internalCollectionLifecycle = INITIALIZE_STARTED
        statCollectorManager.append(
            LocalCacheStat(
                useLocalCache = context.useLocalCache,
                collectionInterfaceStat = LocalCacheStat.CollectionInterfaceStat(
                    useMessageCollection = true,
                    messageInitPolicy = initPolicy.toString()
                )
            )
        )
        worker.submitIfEnabled {
            // Checked again on the worker, in case initialization already passed the cache stage
            // by the time this task runs.
            if (internalCollectionLifecycle.initializeCache()) {
                if (handler != null) handler.onInitializeException(InitializeError.INVALID_INITIALIZATION)
                return@submitIfEnabled
            }

            // The flags are reset to their constructor values and the window is emptied, so the
            // loads below start from nothing.
            _hasPrevious = true
            _hasNext = (startingPoint != Long.MAX_VALUE)

            cachedMessages.clear()

            var exactHasNext: Boolean? = null
            val groupChannel = try {
                channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
            } catch (e: SendbirdException) {
                Logger.dev("get channel failed: $e")
                null
            }
            // The copy keeps this chunk as it was before any load below. Both checkCacheHit and
            // processApiException use it.
            val messageChunk = if (groupChannel != null) groupChannel.eitherGroupOrFeed(InitialMessageChunkSelector) else null
            val initContextChunk = messageChunk?.copy()

            // 1. init and handle local cache result.
            initializeCache().let { result ->
                when (result) {
                    is Either.Left -> {
                        // The cache result's hasNext may be null. It is passed to initializeApi as
                        // exactHasNext and, when set, takes precedence over counting.
                        cachedMessages.addAll(result.value.messages)
                        exactHasNext = result.value.hasNext
                        notifyDataSetChanged(true)
                        if (handler != null) {
                            runOnThreadOption(handler) {
                                it.onCacheResult(result.value.messages, null)
                            }
                        }
                    }
                    is Either.Right -> {
                        if (handler != null) {
                            runOnThreadOption(handler) {
                                it.onCacheResult(null, result.value)
                            }
                        }
                    }
                }
            }
            // Snapshot of the window after the cache load; checkCacheHit compares it with the
            // chunk.
            val cacheList = cachedMessages.copyToList()
            val cacheHitResult = checkCacheHit(initContextChunk, cacheList)

            // One INITIAL_LOAD stat, either a hit or a miss.
            appendLocalCacheEventStat(
                on = LocalCacheEventMeasuredOn.INITIAL_LOAD,
                event = if (cacheHitResult is CacheHitResult.CacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
            )

            // 2. init and handle api result
            initializeApi(
                initPolicy = initPolicy,
                initContextChunk = initContextChunk,
                cacheHitResult = cacheHitResult,
                exactHasNext = exactHasNext
            ).let { result ->
                when (result) {
                    is Either.Left -> {
                        // On success the API callback receives the new messages. Messages whose
                        // pending or failed copies turned sent are then reported as
                        // EVENT_MESSAGE_SENT updates.
                        notifyDataSetChanged()
                        runOnThreadOption(handler) {
                            it.onApiResult(result.value.messages, null)
                        }
                        with(result.value.upsertToSentMessages) {
                            if (isNotEmpty()) {
                                notifyMessagesUpdated(EVENT_MESSAGE_SENT, this)
                            }
                        }
                    }
                    is Either.Right -> {
                        if (handler != null) {
                            runOnThreadOption(handler) {
                                it.onApiResult(null, result.value)
                            }
                        }
                    }
                }
            }
            // Runs after both callbacks, whether the API load succeeded or not.
            requestChangeLogs()
            processChannelRefresh(cacheHitResult)
        }
    }

    /**
     * Reuses the refresh that checkCacheHit may already have done, so the API is not called twice.
     * A hit, or a miss without an error, reports the refresh. A miss whose error is a
     * channel-deleted code reports deletion, and other errors are dropped. Without an earlier
     * refresh, refreshChannelBlocking runs now on the worker.
     */
    private fun processChannelRefresh(cacheHitResult: CacheHitResult) {
        if (cacheHitResult.channelRefreshed) {
            when (cacheHitResult) {
                is CacheHitResult.CacheHit -> {
                    notifyChannelRefreshEvent(
                        CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, null
                    )
                }
                is CacheHitResult.CacheMiss -> {
                    val ex = cacheHitResult.channelException
                    if (ex == null) {
                        notifyChannelRefreshEvent(
                            CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, null
                        )
                    } else if (ex.code in channelDeletedErrorCodes) {
                        notifyChannelRefreshEvent(
                            CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, ex
                        )
                    }
                }
                else -> {}
            }
        } else {
            refreshChannelBlocking(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh)
        }
    }

    /**
     * Loads messages around startingPoint from the cache, with ignoreNextResult set. Any error,
     * including disposal, becomes Right. The finally block marks INITIALIZED_CACHE in every case,
     * which is what lets hasNext and hasPrevious start answering.
     */
    private fun initializeCache(): Either<GetMessagesResult, SendbirdException> {
        return try {
            if (isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            val loadResult = repository.loadPreviousAndNextFromCache(startingPoint, ignoreNextResult = true)
            Either.Left(loadResult)
        } catch (e: Exception) {
            Logger.w(e)
            Either.Right(SendbirdException(e))
        } finally {
            internalCollectionLifecycle = INITIALIZED_CACHE
        }
    }

    /**
     * Decides whether the cache alone can serve initialization. It is a miss when there is no
     * chunk, when the chunk does not contain the cached list, or when previous sync is not done
     * and too few messages precede startingPoint (for example 30 of 40). If too few messages
     * follow startingPoint, the channel is refreshed to see whether the chunk reaches the latest
     * message. A refresh failure becomes a miss that carries the error.
     */
    private fun checkCacheHit(messageChunk: MessageChunk?, cacheList: List<BaseMessage>): CacheHitResult {
        Logger.d("chunk: $messageChunk, cacheList: [${cacheList.firstOrNull()?.createdAt}, ${cacheList.lastOrNull()?.createdAt}]")
        if (messageChunk == null) return CacheHitResult.CacheMiss(false)
        if (!messageChunk.contains(cacheList)) return CacheHitResult.CacheMiss(false)

        val prevCount = cachedMessages.getCountBefore(ts = startingPoint, inclusive = false)
        Logger.d("prevCount: $prevCount, prevSize: ${params.previousResultSize}")
        if (!messageChunk.prevSyncDone && (prevCount < params.previousResultSize)) {
            return CacheHitResult.CacheMiss(false)
        }
        val nextCount = cachedMessages.getCountAfter(ts = startingPoint, inclusive = false)
        Logger.d("nextCount: $nextCount, nextSize: ${params.nextResultSize}")
        if (nextCount < params.nextResultSize) {
            try {
                _channel = refreshChannelByApiBlocking(showLatestMessage = true)
                val hasLatestMessage = _channel.eitherGroupOrFeed(ChunkCoversLatestMessage(messageChunk)) ?: false

                Logger.d(
                    "hasLatestMessage: $hasLatestMessage, latest: " +
                            "${_channel.eitherGroupOrFeed(LatestMessageSelector)?.createdAt}"
                )
                // Both results carry channelRefreshed = true, so processChannelRefresh reuses this
                // refresh.
                return if (hasLatestMessage) {
                    CacheHitResult.CacheHit(true)
                } else {
                    CacheHitResult.CacheMiss(true)
                }
            } catch (e: SendbirdException) {
                Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
                return CacheHitResult.CacheMiss(true, e)
            }
        }
        // Enough messages lie on both sides, and no refresh was needed.
        return CacheHitResult.CacheHit(false)
    }

    /**
     * Sets INITIALIZED after either branch, whether it succeeds or fails. On a hit the window
     * itself is the result, and exactHasNext comes from the cache. On a miss the API result's
     * hasNext is used instead. An API error adjusts the synced edges through processApiException.
     */
    private fun initializeApi(
        initPolicy: MessageCollectionInitPolicy,
        initContextChunk: MessageChunk?,
        cacheHitResult: CacheHitResult,
        exactHasNext: Boolean?
    ): Either<LoadResult, SendbirdException> {
        Logger.d("initPolicy=$initPolicy, cacheHitResult=$cacheHitResult, cacheHasNext=$exactHasNext")
        return if (cacheHitResult is CacheHitResult.CacheHit) {
            // local cache only init
            val result = LoadResult(
                messages = cachedMessages.copyToList(),
                upsertToSentMessages = emptyList()
            )
            processInitializeResult(exactHasNext, result)
            Either.Left(result)
        } else {
            // handle api init
            loadMessagesFromApi().let { apiResult ->
                when (apiResult) {
                    is Either.Left -> {
                        processApiResult(initPolicy, apiResult.value).also { result ->
                            processInitializeResult(apiResult.value.messagesResult.hasNext, result)
                        }.let {
                            Either.Left(it)
                        }
                    }
                    is Either.Right -> {
                        processApiException(initContextChunk, apiResult.value)
                        Either.Right(apiResult.value)
                    }
                }
            }
        }.also { internalCollectionLifecycle = INITIALIZED }
    }

    /**
     * Disposal is turned into an exception, so it travels the same Right path as load errors. The
     * current _hasNext is passed along with startingPoint.
     */
    private fun loadMessagesFromApi(): Either<RepositoryMessageLoadResult, SendbirdException> {
        return try {
            if (isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            Either.Left(repository.loadPreviousAndNextWithoutCache(startingPoint, _hasNext, EXTERNAL_COLLECTION))
        } catch (e: Exception) {
            Logger.w(e)
            Either.Right(SendbirdException(e))
        }
    }

    /**
     * CACHE_AND_REPLACE_BY_API empties the window first, so the API list replaces the cached one;
     * other policies merge the two. Only newly inserted messages are returned. Pending or failed
     * messages that turned sent are left out of that list and go to upsertToSentMessages instead.
     */
    private fun processApiResult(
        initPolicy: MessageCollectionInitPolicy,
        repositoryMessagesResult: RepositoryMessageLoadResult
    ): LoadResult {
        if (initPolicy == MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API) {
            cachedMessages.clear()
        }

        val result = repositoryMessagesResult.messagesResult
        Logger.d("initialize::api result: ${result.messages}, policy: $initPolicy")

        val loadResult = LoadResult(
            messages = excludeLocalUpdatedMessages(
                messages = cachedMessages.insertAllIfNotExist(result.messages),
                upsertResults = repositoryMessagesResult.upsertResults
            ),
            upsertToSentMessages = filterMapToSentMessages(repositoryMessagesResult.upsertResults)
        )

        return loadResult
    }

    /**
     * Sets both flags. If nothing newer remains, every newer cached message is pulled into the
     * window and the result, so the window reaches the end. The synced range is then set to the
     * window's edges.
     */
    private fun processInitializeResult(exactHasNext: Boolean?, loadResult: LoadResult) {
        Logger.d("hasNext?: $exactHasNext")
        updateHasPreviousAndNext(exactHasNext)
        if (!_hasNext) {
            val list = loadNextFromCacheUntilEnd()
            if (list.isNotEmpty()) {
                loadResult.messages.addAll(list)
            }
        }
        updateSyncedTs()
    }

    /**
     * Counts messages strictly before and after startingPoint. Example: with previousResultSize
     * 20, 20 older messages give hasPrevious true and 19 give false. An exact hasNext takes
     * precedence; otherwise the count after must reach nextResultSize.
     */
    private fun updateHasPreviousAndNext(exactHasNext: Boolean?) {
        val prevCount = cachedMessages.getCountBefore(ts = startingPoint, inclusive = false)
        val nextCount = cachedMessages.getCountAfter(ts = startingPoint, inclusive = false)
        Logger.dev("params size: [${params.previousResultSize},${params.nextResultSize}], exactHasNext: $exactHasNext")
        Logger.d("count before/after: [$prevCount / $nextCount]")
        _hasPrevious = (prevCount >= params.previousResultSize)
        _hasNext = exactHasNext ?: run {
            Logger.d("manual hasNext")
            nextCount >= params.nextResultSize
        }
        Logger.d("++ hasPrevious=$_hasPrevious, hasNext=$_hasNext")
    }

    /**
     * The base is the newest timestamp in the window, or 0 when the window is empty. Only messages
     * not already present are returned.
     */
    private fun loadNextFromCacheUntilEnd(): List<BaseMessage> {
        val latestMessagesTs = cachedMessages.latestMessage?.createdAt ?: 0L
        val messagesFromCacheLatest = repository.loadNextFromCacheUntilEnd(latestMessagesTs)
        return cachedMessages.insertAllIfNotExist(messagesFromCacheLatest).also {
            Logger.d("-- list size = ${it.size}")
        }
    }

    /**
     * Called after an API failure; an empty window changes nothing. If the pre-load chunk contains
     * the window, the window is continuous with synced data, and the range widens to the window's
     * edges. Starting points other than 0 and Long.MAX_VALUE leave the range unchanged in the
     * other case.
     */
    private fun processApiException(initContextChunk: MessageChunk?, e: SendbirdException) {
        Logger.d("Failed from api: ${e.code}, empty: ${cachedMessages.isEmpty()}")
        if (cachedMessages.isEmpty()) return
        val cacheList = cachedMessages.copyToList()
        if (initContextChunk?.contains(cacheList) == true) {
            Logger.dev("expanding syncedTs")
            updateSyncedTs()
        } else {
            // The chunk doesn't cover the cached messages: collapse the synced range to the edge message.
            if (startingPoint == Long.MAX_VALUE) {
                Logger.dev("setting syncedTs to latest message[${cachedMessages.latestMessage?.createdAt}]. (sp=Long.MAX_VALUE)")
                cachedMessages.latestMessage?.let {
                    latestSyncedTs.set(it.createdAt)
                    oldestSyncedTs.set(it.createdAt)
                }
            } else if (startingPoint == 0L) {
                Logger.dev("setting syncedTs to oldest message[${cachedMessages.oldestMessage?.createdAt}]. (sp=0)")
                cachedMessages.oldestMessage?.let {
                    latestSyncedTs.set(it.createdAt)
                    oldestSyncedTs.set(it.createdAt)
                }
            }
        }
    }

    /**
     * Uses a plain set, not min or max. The synced range becomes exactly the window's span, and an
     * edge stays as it was only when the window is empty.
     */
    private fun updateSyncedTs() {
        Logger.d("cachedMessages empty: ${cachedMessages.isEmpty()}")
        cachedMessages.oldestMessage?.let {
            oldestSyncedTs.set(it.createdAt)
        }
        cachedMessages.latestMessage?.let {
            latestSyncedTs.set(it.createdAt)
        }
    }

    /**
     * A deletion error reports deletion. Otherwise a member state of NONE is also reported as
     * deletion. A muted user gets a mute check, which can schedule the unmute timer.
     */
    private fun notifyChannelRefreshEvent(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelDeletedError: SendbirdException?
    ) {
        // channel deleted
        if (channelDeletedError != null) {
            notifyChannelDeleted(collectionEventSource, eventDetail, _channel.url)
            return
        }

        _channel.eitherGroupOrFeed {
            // leave -> notifyChannelDeleted
            if (it.myMemberState == MemberState.NONE) {
                notifyChannelDeleted(collectionEventSource, eventDetail, it.url)
            } else {
                notifyChannelUpdated(collectionEventSource, eventDetail)
                if (it.myMutedState == MutedState.MUTED) {
                    checkMutedInfo(MutedState.MUTED)
                }
            }
        }
    }

    /**
     * Before anything is queued, a false hasNext or a non-live collection answers at once. By
     * lifecycle state the answer is a not-initialized error, a disposed error, or an empty list;
     * this early return returns Unit.
     */
    fun loadNext(handler: BaseMessagesHandler?) {
        Logger.d(">> $className::loadNext(). hasNext: $_hasNext, isLive: ${isLive()}")
        if (!hasNext || !isLive()) {
            return runOnThreadOption(handler) {
                when (internalCollectionLifecycle) {
                    CREATED, INITIALIZE_STARTED, INITIALIZED_CACHE -> {
                        it.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                    }
                    DISPOSED -> {
                        it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                    }
                    else -> {
                        it.onResult(emptyList(), null)
                    }
                }
            }
        }

        // Results travel in AtomicReferences, so the finally block can read whatever the try block
        // set. That block always posts LoadNextResultNotifier, including after the early return
        // below and after errors.
        worker.submitIfEnabled {
            val loadNextException = AtomicReference<SendbirdException>()
            val loadResult = AtomicReference<LoadResult>()

            try {
                throwIfNotLive()

                if (!hasNext) {
                    loadResult.set(LoadResult())
                    return@submitIfEnabled
                }

                val latestMessage = cachedMessages.latestMessage
                // True when the window does not extend past the synced edge, for example newest
                // 2000 with synced 2500. An empty window counts as no gap through Long.MIN_VALUE.
                // Only then can the synced edge advance below.
                val hasNoGap = (latestMessage?.createdAt ?: Long.MIN_VALUE) <= latestSyncedTs.get()
                // An empty window loads from the synced edge instead.
                val messageTimestamp = latestMessage?.createdAt ?: latestSyncedTs.get()
                Logger.d(">> $className::loadNext(). latestMessage: ${latestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $messageTimestamp")

                val messageLoadResult = repository.loadNext(
                    baseTs = messageTimestamp,
                    hasNext = _hasNext,
                    loadMode = EXTERNAL_COLLECTION
                ).also {
                    appendLocalCacheEventStat(
                        LocalCacheEventMeasuredOn.LOAD_NEXT,
                        if (it.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )
                    // A miss that also extended the chunk additionally counts as a fetch.
                    if (!it.isCacheHit && it.isChunkExtended) {
                        appendLocalCacheEventStat(LocalCacheEventMeasuredOn.LOAD_NEXT, LocalCacheEvent.CACHE_FETCH)
                    }
                }
                val result = messageLoadResult.messagesResult
                loadResult.set(
                    LoadResult(
                        messages = excludeLocalUpdatedMessages(
                            messages = cachedMessages.insertAllIfNotExist(result.messages),
                            upsertResults = messageLoadResult.upsertResults
                        ),
                        upsertToSentMessages = filterMapToSentMessages(messageLoadResult.upsertResults)
                    )
                )
                val source = messageLoadResult.source
                val messageCount = params.countExceptSameTsMessages(result.messages, messageTimestamp)
                Logger.dev(">> $className::loadNext() result: $result. params size: ${params.nextResultSize}, count : $messageCount")

                val hasNext = _hasNext
                // An exact value takes precedence; otherwise the count must reach nextResultSize.
                // Example: 20 requested and 15 returned means no next page.
                _hasNext = result.hasNext ?: run {
                    Logger.d("manual hasNext")
                    messageCount >= params.nextResultSize
                }

                Logger.d(">> $className::loadNext(). source: $source, messages: $result, messageCount: $messageCount, prevHasNext: $hasNext, hasNext: $_hasNext")

                // When this load reached the end, the remaining newer cached messages are pulled
                // into the window and appended to this result.
                if (hasNext && !_hasNext) {
                    cachedMessages.latestMessage?.createdAt?.let { latestTs ->
                        val messagesFromCacheLatest = repository.loadNextFromCacheUntilEnd(latestTs)
                        val list = cachedMessages.insertAllIfNotExist(messagesFromCacheLatest)

                        if (list.isNotEmpty()) {
                            loadResult.get().messages.addAll(list)
                        }
                        Logger.d("-- list size = ${list.size}")
                    }
                }

                Logger.d("source=$source, hasNoGap=$hasNoGap")
                // The synced edge advances only after a continuous load that began inside the
                // synced range. setIfBigger keeps it from moving backward.
                if (source.isContinuous() && hasNoGap) {
                    cachedMessages.latestMessage?.let {
                        latestSyncedTs.setIfBigger(it.createdAt)
                    }
                }

                Logger.d("cached latest=${cachedMessages.latestMessage?.createdAt}, syncedLatest=${latestSyncedTs.get()}")
            } catch (e: Exception) {
                loadNextException.set(SendbirdException(e))
            } finally {
                runOnThreadOption(this, LoadNextResultNotifier(loadNextException, this, handler, loadResult))
            }
        }
    }

    /**
     * Mirror of loadNext toward older messages, with the same early answers and the same
     * always-posted notifier.
     */
    fun loadPrevious(handler: BaseMessagesHandler?) {
        Logger.d(">> $className::loadPrevious(). hasPrevious: $_hasPrevious, isLive: ${isLive()}")
        if (!hasPrevious || !isLive()) {
            return runOnThreadOption(handler) {
                when (internalCollectionLifecycle) {
                    CREATED, INITIALIZE_STARTED, INITIALIZED_CACHE -> {
                        it.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                    }
                    DISPOSED -> {
                        it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                    }
                    else -> {
                        it.onResult(emptyList(), null)
                    }
                }
            }
        }

        worker.submitIfEnabled {
            val loadPreviousException = AtomicReference<SendbirdException>()
            val loadResult = AtomicReference<LoadResult>()

            try {
                throwIfNotLive()

                if (!hasPrevious) {
                    loadResult.set(LoadResult())
                    return@submitIfEnabled
                }

                val oldestMessage = cachedMessages.oldestMessage
                // Mirror of the newer side: an empty window counts as no gap through
                // Long.MAX_VALUE.
                val hasNoGap = (oldestMessage?.createdAt ?: Long.MAX_VALUE) >= oldestSyncedTs.get()
                val messageTimestamp = oldestMessage?.createdAt ?: oldestSyncedTs.get()
                Logger.d(">> $className::loadPrevious(). oldestMessage: ${oldestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $messageTimestamp")

                val messageLoadResult = repository.loadPrevious(
                    baseTs = messageTimestamp,
                    loadMode = EXTERNAL_COLLECTION
                ).also {
                    appendLocalCacheEventStat(
                        LocalCacheEventMeasuredOn.LOAD_PREV,
                        if (it.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )
                    if (!it.isCacheHit && it.isChunkExtended) {
                        appendLocalCacheEventStat(LocalCacheEventMeasuredOn.LOAD_PREV, LocalCacheEvent.CACHE_FETCH)
                    }
                }
                val result = messageLoadResult.messagesResult
                val source = messageLoadResult.source
                val messageCount = params.countExceptSameTsMessages(result.messages, messageTimestamp)
                Logger.dev(">> $className::loadPrevious(). params size: ${params.previousResultSize}, count : $messageCount")

                // Unlike loadNext there is no count fallback; a null hasPrevious leaves the flag
                // as it was.
                messageLoadResult.hasPrevious?.let { _hasPrevious = it }

                Logger.d(">> $className::loadPrevious(). source: $source, messages: ${result.messages.size}, messageCount: $messageCount, hasPrevious: $_hasPrevious")

                loadResult.set(
                    LoadResult(
                        messages = excludeLocalUpdatedMessages(
                            messages = cachedMessages.insertAllIfNotExist(result.messages),
                            upsertResults = messageLoadResult.upsertResults
                        ),
                        upsertToSentMessages = filterMapToSentMessages(messageLoadResult.upsertResults)
                    )
                )

                Logger.d("source=$source, hasNoGap=$hasNoGap")
                // setIfSmaller keeps the oldest synced edge from moving forward.
                if (source.isContinuous() && hasNoGap) {
                    cachedMessages.oldestMessage?.let {
                        oldestSyncedTs.setIfSmaller(it.createdAt)
                    }
                }
            } catch (e: Exception) {
                loadPreviousException.set(SendbirdException(e))
            } finally {
                runOnThreadOption(this, LoadPreviousResultNotifier(loadPreviousException, this, handler, loadResult))
            }
        }
    }

    /**
     * Runs only while live. The token source supplies lastSyncedToken; without one it supplies the
     * window's oldest timestamp or the context's changelog base. On success the new token is kept
     * and updated messages are classified like live updates. Deleted ids are removed from the
     * window and added as deletions, and everything is reported together; failures are ignored.
     */
    open fun requestChangeLogs() {
        Logger.d(">> $className::requestChangeLogs()")
        if (!isLive()) return

        repository.requestMessageChangeLogs(object : TokenDataSource {
            override fun getToken(): String? = lastSyncedToken

            override fun getDefaultTimestamp(): Long {
                cachedMessages.oldestMessage?.let {
                    Logger.dev("oldestMessage=${it.messageId}, ts=${it.createdAt}")
                    return it.createdAt
                }
                Logger.dev("changelogBaseTs=${context.changelogBaseTs}")
                return context.changelogBaseTs
            }

            override fun invalidateToken() {
                lastSyncedToken = null
            }
        }) {
            if (it is Either.Left) {
                val result = it.value
                lastSyncedToken = result.token
                upsertMessagesToCache(
                    collectionEventSource = MESSAGE_CHANGELOG,
                    messages = result.updatedMessages
                ).apply {
                    addDeletedMessages(cachedMessages.removeAllByMessageId(result.deletedMessageIds))
                }.run {
                    notifyCacheUpsertResults(this)
                }
            }
        }
    }

    /**
     * Pages newer messages from oldestTs on its own worker until a short page arrives or a page
     * reaches targetTs. prefetchOnce is fixed at call time and means one page of nextResultSize;
     * otherwise pages hold 100. A non-continuous source ends the loop, and exceptions end it
     * silently.
     */
    internal fun fillNextGap(
        isPreFetch: Boolean,
        oldestTs: Long,
        targetTs: Long
    ) {
        Logger.d(">> $className::fillNextGap(). isPrefetch: $isPreFetch, oldestTs=$oldestTs, targetTs=$targetTs, hasNext: $_hasNext")
        if (!fillNextGapWorker.isEnabled) {
            return
        }
        val prefetchOnce = isPreFetch && _hasNext

        fillNextGapWorker.submitIfEnabled {
            try {
                var baseTs = oldestTs
                var shouldLoadMore: Boolean
                do {
                    val messages = mutableListOf<BaseMessage>()
                    val upsertResults = mutableListOf<MessageUpsertResult>()
                    val limit = if (prefetchOnce) params.nextResultSize else 100
                    val messageLoadResult = repository.loadNext(baseTs, limit, _hasNext, INTERNAL_FILL_GAP)
                    val result = messageLoadResult.messagesResult
                    Logger.d(">> $className::fillNextGap(). fillNextGap source: ${messageLoadResult.source}, continuous: ${messageLoadResult.source.isContinuous()}, size: ${messageLoadResult.messagesResult}")
                    if (!messageLoadResult.source.isContinuous()) {
                        Logger.d(">> $className::fillNextGap() not continuous. stopping.")
                        return@submitIfEnabled
                    }

                    if (messageLoadResult.source == LoadSource.Api) {
                        appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                    }

                    // Pending or failed messages that turned sent are dropped here and reported as
                    // updates below.
                    messages += excludeLocalUpdatedMessages(
                        messages = result.messages,
                        upsertResults = messageLoadResult.upsertResults
                    )
                    upsertResults += messageLoadResult.upsertResults

                    val exactHasNext = messageLoadResult.messagesResult.hasNext
                    if (exactHasNext != null) {
                        _hasNext = exactHasNext
                    } else if (_hasNext) {
                        Logger.d("manual hasNext in fillNextGap")
                        // Without an exact value, hasNext stays true only while a full page of
                        // newer messages came back.
                        _hasNext = params.countExceptSameTsMessages(result.messages, baseTs) >= limit
                    }

                    // The next page starts at this page's newest timestamp. Example: a full page
                    // 1000..1900 with targetTs 5000 continues from 1900. An empty page makes
                    // shouldFillMore false, so the loop ends.
                    baseTs = messages.getLatestTsIfSorted()
                    latestSyncedTs.setIfBigger(baseTs)

                    shouldLoadMore = (!prefetchOnce && shouldFillMore(messages, limit, targetTs))
                    Logger.d("fillNextGap. prefetchOnce: $prefetchOnce baseTs: $baseTs, targetTs: $targetTs, shouldLoadMore: $shouldLoadMore")

                    // Only messages actually inserted into the window are announced, posted
                    // through runOnThreadOption.
                    excludeLocalUpdatedMessages(
                        messages = cachedMessages.insertAllIfNotExist(messages),
                        upsertResults = upsertResults
                    ).let {
                        if (it.isNotEmpty()) {
                            runOnThreadOption(this, NextGapLocalExcludedAdded(this, it))
                        }
                    }
                    filterMapToSentMessages(upsertResults).let {
                        if (it.isNotEmpty()) {
                            runOnThreadOption(this, NextGapUpsertedToSentUpdated(this, it))
                        }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Pages older messages from latestTs down toward oldestTs, 100 at a time. Equal edges mean
     * there is no gap, so nothing is queued.
     */
    private fun fillPreviousGap(oldestTs: Long, latestTs: Long) {
        Logger.d(">> $className::fillPreviousGap(). oldestTs=$oldestTs, latestTs=$latestTs")
        if (!fillPreviousGapWorker.isEnabled) {
            return
        }

        if (oldestTs == latestTs) {
            Logger.d(">> $className::fillPreviousGap(). oldestTs is same as latestTs. stopping.")
            return
        }

        fillPreviousGapWorker.submitIfEnabled {
            try {
                var baseTs = latestTs
                var shouldLoadMore: Boolean
                do {
                    val messages = mutableListOf<BaseMessage>()
                    val upsertResults = mutableListOf<MessageUpsertResult>()
                    val messageLoadResult = repository.loadPrevious(
                        baseTs = baseTs,
                        limit = 100,
                        loadMode = INTERNAL_FILL_GAP
                    )
                    val result = messageLoadResult.messagesResult
                    Logger.d(">> $className::fillPreviousGap(). fillPreviousGap source: ${messageLoadResult.source}, continuous: ${messageLoadResult.source.isContinuous()}, size: ${messageLoadResult.messagesResult}")
                    if (!messageLoadResult.source.isContinuous()) {
                        Logger.d(">> $className::fillPreviousGap() not continuous. stopping.")
                        return@submitIfEnabled
                    }

                    if (messageLoadResult.source == LoadSource.Api) {
                        appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                    }

                    messages += result.messages
                    upsertResults += messageLoadResult.upsertResults

                    // When the loop stops, a short final page ends hasPrevious; for example, 40 of
                    // 100 sets it false. A full page that reached oldestTs leaves it true, and a
                    // false flag is never set back to true here.
                    shouldLoadMore = shouldFillMore(messages, 100, oldestTs)
                    if (!shouldLoadMore && _hasPrevious) {
                        _hasPrevious = messages.size >= 100
                        Logger.d("hasPrevious: $_hasPrevious, prevSize: ${messages.size}, param size: ${params.previousResultSize}")
                    }
                    // An empty page keeps baseTs, and the loop ends in that case anyway.
                    if (messages.isNotEmpty()) {
                        baseTs = messages.getOldestTsIfSorted()
                        oldestSyncedTs.setIfSmaller(baseTs)
                    }

                    excludeLocalUpdatedMessages(
                        messages = cachedMessages.insertAllIfNotExist(messages),
                        upsertResults = upsertResults
                    ).let {
                        if (it.isNotEmpty()) {
                            runOnThreadOption(this, PreviousGapLocalExcludedAdded(this, it))
                        }
                    }
                    filterMapToSentMessages(upsertResults).let {
                        if (it.isNotEmpty()) {
                            runOnThreadOption(this, PreviousGapUpsertedToSentUpdated(this, it))
                        }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Used when the window is empty. Loads messages around baseTs from the API and retries, up to
     * three attempts, only while no result has been received. An error after messages were
     * assigned ends the loop without a retry. An empty result clears both flags.
     */
    private fun fillPreviousAndNextBlocking(baseTs: Long) {
        Logger.d("fillPreviousAndNextBlocking(). baseTs: $baseTs")
        var messages: List<BaseMessage>? = null
        var retryCount = 0
        do {
            try {
                val messageLoadResult = repository.loadPreviousAndNextWithoutCache(
                    startingPoint = baseTs,
                    isPrefetch = _hasNext,
                    loadMode = INTERNAL_FILL_GAP
                )
                appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)

                Logger.d("fillPreviousAndNextBlocking(). messages result: ${messageLoadResult.messagesResult}")
                messages = messageLoadResult.messagesResult.messages
                if (messages.isNotEmpty()) {
                    val oldestTs = messages.getOldestTsIfSorted()
                    val latestTs = messages.getLatestTsIfSorted()

                    Logger.dev("fillPreviousAndNextBlocking(). oldestTS: $oldestTs, latestTs: $latestTs")

                    // Both synced edges only widen here.
                    oldestSyncedTs.setIfSmaller(oldestTs)
                    latestSyncedTs.setIfBigger(latestTs)

                    val list = excludeLocalUpdatedMessages(
                        messages = cachedMessages.insertAllIfNotExist(messages),
                        upsertResults = messageLoadResult.upsertResults
                    )
                    // hasPrevious comes from counting, as in updateHasPreviousAndNext.
                    val prevCount = cachedMessages.getCountBefore(ts = baseTs, inclusive = false)
                    _hasPrevious = prevCount >= params.previousResultSize

                    // With prefetching, hasNext is left alone, and if the window already reaches
                    // the end, a one-page prefetch starts from its newest message. Without
                    // prefetching, an exact hasNext takes precedence; otherwise counting applies
                    // only while hasNext is true.
                    if (prefetchMessagesOnReconnect) {
                        if (!_hasNext) {
                            cachedMessages.latestMessage?.let {
                                fillNextGap(isPreFetch = true, oldestTs = it.createdAt, targetTs = Long.MAX_VALUE)
                            }
                        }
                    } else {
                        _hasNext = messageLoadResult.messagesResult.hasNext ?: run {
                            if (_hasNext) {
                                Logger.d("manual hasNext")
                                val nextCount = cachedMessages.getCountAfter(ts = baseTs, inclusive = false)
                                nextCount >= params.nextResultSize
                            } else {
                                _hasNext
                            }
                        }
                    }
                    // Notifications are posted through runOnThreadOption because this runs on the
                    // gap-detect thread.
                    if (list.isNotEmpty()) {
                        runOnThreadOption(this) {
                            notifyMessagesAdded(MESSAGE_FILL, list)
                        }
                    }
                    filterMapToSentMessages(messageLoadResult.upsertResults).let {
                        if (it.isNotEmpty()) {
                            runOnThreadOption(this) { _ ->
                                notifyMessagesUpdated(EVENT_MESSAGE_SENT, it)
                            }
                        }
                    }
                } else {
                    _hasPrevious = false
                    _hasNext = false
                }
            } catch (e: Exception) {
                Logger.dev(e)
                retryCount += 1
            }
            Logger.dev("++ results size=${messages?.size ?: -1}, retry count=${retryCount}")
        } while (messages == null && retryCount < 3)
    }

    /**
     * Returns a new list without the messages whose upsert turned pending or failed into sent, so
     * callers report those as updates rather than additions. The input list is not changed.
     */
    private fun excludeLocalUpdatedMessages(
        messages: List<BaseMessage>,
        upsertResults: List<MessageUpsertResult>
    ): MutableList<BaseMessage> {
        return messages.toMutableList().apply {
            upsertResults.forEach { (_, message, type) ->
                if (type in setOf(PENDING_TO_SUCCEEDED, FAILED_TO_SUCCEEDED)) {
                    remove(message)
                }
            }
        }
    }

    /**
     * Checks whether the window is still continuous with server data and fills what is missing, on
     * the gap-detect worker. An empty window is refilled around startingPoint. If hasNext is true
     * and the synced range covers the window, only an optional prefetch runs. Otherwise the
     * repository's huge-gap check decides between notifying the handler and filling the edges.
     */
    internal fun internalCheckHugeGapAndFillGap() {
        Logger.d("internalCheckHugeGapAndFillGap(). cachedMessages size=${cachedMessages.size()}, hasNext: $_hasNext, prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect")
        if (hugeGapDetectWorker.isEnabled && isLive()) {
            hugeGapDetectWorker.submitIfEnabled {
                try {
                    throwIfNotLive()
                    if (cachedMessages.isEmpty()) {
                        fillPreviousAndNextBlocking(startingPoint)
                        return@submitIfEnabled
                    }
                } catch (e: SendbirdException) {
                    return@submitIfEnabled
                }

                val lastOldestSyncedTs = oldestSyncedTs.get()
                val lastLatestSyncedTs = latestSyncedTs.get()
                // The !! relies on the empty check just above.
                val currentOldestMessageTs = cachedMessages.oldestMessage!!.createdAt
                // When the window already reaches the newest message, its upper edge is treated as
                // unbounded.
                val currentLatestMessageTs = if (_hasNext) cachedMessages.latestMessage!!.createdAt else Long.MAX_VALUE

                // Example: synced 1000..3000 and window 1000..3000 with hasNext true, so there is
                // nothing to check.
                if (_hasNext && lastOldestSyncedTs <= currentOldestMessageTs && lastLatestSyncedTs >= currentLatestMessageTs) {
                    Logger.d("internalCheckHugeGapAndFillGap(). messages synced. prefetching")
                    if (prefetchMessagesOnReconnect) {
                        fillNextGap(
                            isPreFetch = true,
                            oldestTs = lastLatestSyncedTs,
                            targetTs = currentLatestMessageTs
                        )
                    }
                    return@submitIfEnabled
                }
                try {
                    // Both counts include the synced edges themselves.
                    val gapCheckParams = GapCheckParams(
                        channelUrl = _channel.url,
                        channelType = _channel.channelType,
                        currentOldestMessageTs = currentOldestMessageTs,
                        lastSyncedOldestTs = lastOldestSyncedTs,
                        currentCountUntilSyncedOldestTs = cachedMessages.getCountBefore(
                            ts = lastOldestSyncedTs,
                            inclusive = true
                        ),
                        lastSyncedLatestTs = lastLatestSyncedTs,
                        currentLatestMessageTs = currentLatestMessageTs,
                        currentCountUntilSyncedLatestTs = cachedMessages.getCountAfter(
                            ts = lastLatestSyncedTs,
                            inclusive = true
                        )
                    )

                    val (detectedHugeGap, gapCheckResult) = repository.checkHugeGap(gapCheckParams)

                    Logger.dev("internalCheckHugeGapAndFillGap(). hugeGap: $detectedHugeGap, hasMore: [${gapCheckResult?.prevHasMore}, ${gapCheckResult?.nextHasMore}]")
                    Logger.dev("size: [${gapCheckResult?.prevMessages?.size}, ${gapCheckResult?.nextMessages?.size}]")
                    appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                    // A huge gap ends the check here, and no fill is attempted.
                    if (detectedHugeGap) {
                        runOnThreadOption(this, NotifyHugeGapDetected(this))
                        return@submitIfEnabled
                    }

                    if (gapCheckResult == null) {
                        return@submitIfEnabled
                    }

                    // The edges widen from the messages the check returned, before the fills below
                    // start from them.
                    if (gapCheckResult.prevMessages.isNotEmpty()) {
                        val prevLatestTs = gapCheckResult.prevMessages.getOldestTsIfSorted()
                        oldestSyncedTs.setIfSmaller(prevLatestTs)
                    }

                    if (gapCheckResult.nextMessages.isNotEmpty()) {
                        val messageLatestTs = gapCheckResult.nextMessages.getLatestTsIfSorted()
                        latestSyncedTs.setIfBigger(messageLatestTs)
                    }

                    // messages for fill
                    val messages = ArrayList<BaseMessage>().apply {
                        addAll(gapCheckResult.nextMessages)
                        addAll(gapCheckResult.prevMessages)
                    }

                    if (messages.isNotEmpty()) {
                        excludeLocalUpdatedMessages(
                            messages = cachedMessages.insertAllIfNotExist(messages),
                            upsertResults = gapCheckResult.upsertResults
                        ).let {
                            if (it.isNotEmpty()) {
                                runOnThreadOption(this, InternalGapLocalExcludedAdded(this, it))
                            }
                        }
                        filterMapToSentMessages(gapCheckResult.upsertResults).let {
                            if (it.isNotEmpty()) {
                                runOnThreadOption(this, InternalGapUpsertedToSentUpdated(this, it))
                            }
                        }
                    }

                    // The newer side is filled while the server reports more. When prefetching is
                    // on and the server reports no more, a single prefetch page is fetched
                    // instead.
                    if (gapCheckResult.nextHasMore || prefetchMessagesOnReconnect) {
                        fillNextGap(
                            isPreFetch = !gapCheckResult.nextHasMore,
                            oldestTs = latestSyncedTs.get(),
                            targetTs = currentLatestMessageTs
                        )
                    }

                    // The older side is filled from the synced edge down to the window's oldest
                    // message.
                    if (gapCheckResult.prevHasMore) {
                        fillPreviousGap(
                            oldestTs = currentOldestMessageTs,
                            latestTs = oldestSyncedTs.get()
                        )
                    }
                } catch (e: SendbirdException) {
                    Logger.dev("hugegap exception: ${Log.getStackTraceString(e)}")
                    Logger.dev("Manually filling gap.")

                    // Without a check result, the newer side is filled only when prefetching is
                    // on.
                    if (prefetchMessagesOnReconnect) {
                        fillNextGap(
                            isPreFetch = true,
                            oldestTs = latestSyncedTs.get(),
                            targetTs = currentLatestMessageTs
                        )
                    }

                    // The arguments match the success path above: oldestTs is the cached oldest
                    // message and latestTs the synced edge.
                    fillPreviousGap(
                        oldestTs = currentOldestMessageTs,
                        latestTs = oldestSyncedTs.get()
                    )
                }
            }
        }
    }

    /**
     * Sorts each message into ADD, UPDATE or DELETE with calculateUpdateAction and drops NONE. The
     * actions are applied to the window in that order, and the three lists are returned for
     * notifyCacheUpsertResults.
     */
    private fun upsertMessagesToCache(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>
    ): MessageCacheUpsertResults {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        val updateActionResult = mutableMapOf<UpdateAction, MutableList<BaseMessage>>()
        messages.forEach {
            updateActionResult.getOrPut(calculateUpdateAction(it)) { mutableListOf() }.add(it)
        }
        val addedMessages = updateActionResult[UpdateAction.ADD].orEmpty()
        val updatedMessages = updateActionResult[UpdateAction.UPDATE].orEmpty().toMutableList()
        val deletedMessages = updateActionResult[UpdateAction.DELETE].orEmpty()

        if (params.replyType != ReplyType.NONE && params.messagePayloadFilter.includeParentMessageInfo) {
        }

        cachedMessages.insertAllIfNotExist(addedMessages)
        cachedMessages.updateAllIfExist(updatedMessages)
        cachedMessages.removeAllIfExist(deletedMessages)

        return MessageCacheUpsertResults(
            collectionEventSource = collectionEventSource,
            addedMessages = addedMessages,
            updatedMessages = updatedMessages,
            deletedMessages = deletedMessages
        )
    }

    /**
     * On an empty window, anything matching the params is added. Otherwise a matching message
     * inside the view range is updated if present or added if not. A message that no longer
     * matches, or lies outside the range, is deleted if present and ignored if not.
     */
    private fun calculateUpdateAction(message: BaseMessage): UpdateAction {
        val belongsTo = params.belongsTo(message)
        return if (cachedMessages.isEmpty()) {
            if (belongsTo) {
                UpdateAction.ADD
            } else {
                UpdateAction.NONE
            }
        } else {
            val contains = cachedMessages.contains(message)
            Logger.dev("++ contains = $contains, belongsTo = $belongsTo")
            if (belongsTo && shouldAddMessageToView(message)) {
                if (contains) {
                    UpdateAction.UPDATE
                } else {
                    UpdateAction.ADD
                }
            } else {
                if (contains) {
                    UpdateAction.DELETE
                } else {
                    // no op
                    UpdateAction.NONE
                }
            }
        }
    }

    /**
     * A message is in view when it lies within the window's span, is older with no previous pages,
     * or is newer with no next pages; an empty window uses the synced edges. Example: window
     * 1000..2000 and a message at 2500, which is added only if hasNext is false. Otherwise it
     * waits for loadNext.
     */
    private fun shouldAddMessageToView(
        message: BaseMessage
    ): Boolean {
        val messageTs = message.createdAt
        val oldestTs = cachedMessages.oldestMessage?.createdAt ?: oldestSyncedTs.get()
        val latestTs = cachedMessages.latestMessage?.createdAt ?: latestSyncedTs.get()
        val shouldAdd = (
                (oldestTs <= messageTs && messageTs <= latestTs)
                        || (messageTs <= oldestTs && !_hasPrevious)
                        || (messageTs >= latestTs && !_hasNext)
                )
        Logger.dev("shouldAddMessageToView(). message: ${message.summarizedToString()}, oldestMessage: ${cachedMessages.oldestMessage?.summarizedToString()}, oldest/latestTs: [$oldestTs/$latestTs], shouldAdd: $shouldAdd")
        return shouldAdd
    }

    /**
     * Changes the given message objects in place according to params.messagePayloadFilter.
     */
    private fun filterMessagePayload(messages: List<BaseMessage>) {
        messages.forEach {
            it.filterMessagePayload(params.messagePayloadFilter)
        }
    }

    /**
     * Nothing is reported without a handler, and a non-live collection is gated as in the notify
     * methods. Each list is sent with the data-set change suppressed, and one change follows if
     * anything changed.
     */
    private fun notifyCacheUpsertResults(
        cacheApplyResults: MessageCacheUpsertResults
    ) {
        Logger.i(">> $className::notifyCacheUpsertResults(). live: ${isLive()}")
        if (_baseChannelMessageCollectionHandler == null) return
        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted()) return
            if (!cacheApplyResults.collectionEventSource.isLocalSource()) return
            Logger.dev("init started. local source: ${cacheApplyResults.collectionEventSource}")
        }

        Logger.dev(">> $className::notifyCacheUpsertResults(). context: ${cacheApplyResults.collectionEventSource}, added: ${cacheApplyResults.addedMessages.size}, updated: ${cacheApplyResults.updatedMessages.size}, deleted: ${cacheApplyResults.deletedMessages.size}")

        cacheApplyResults.addedMessages.let {
            if (it.isNotEmpty()) {
                notifyMessagesAdded(
                    collectionEventSource = cacheApplyResults.collectionEventSource,
                    messages = it,
                    notifyDataSetChanged = false
                )
            }
        }
        cacheApplyResults.updatedMessages.let {
            if (it.isNotEmpty()) {
                notifyMessagesUpdated(
                    collectionEventSource = cacheApplyResults.collectionEventSource,
                    messages = it,
                    notifyDataSetChanged = false
                )
            }
        }
        cacheApplyResults.deletedMessages.let {
            if (it.isNotEmpty()) {
                notifyMessagesDeleted(
                    collectionEventSource = cacheApplyResults.collectionEventSource,
                    messages = it,
                    notifyDataSetChanged = false
                )
            }
        }
        if (cacheApplyResults.hasChanges()) {
            runOnThreadOption(this@BaseMessageCollection) {
                notifyDataSetChangedExceptLocalSource(cacheApplyResults.collectionEventSource)
            }
        }
    }

    /**
     * The state is checked before queueing and again on the worker, since disposal may happen in
     * between. Only database entries are deleted, and the handler gets the list the cache manager
     * reports as deleted. The window is not touched.
     */
    fun removeFailedMessages(failedMessages: List<BaseMessage>, handler: RemoveFailedMessagesHandler?) {
        Logger.d(">> $className::removeFailedMessages(). size: ${failedMessages.size}. lifecycle: $internalCollectionLifecycle")
        try {
            throwIfNotInitializeStarted()
        } catch (e: SendbirdException) {
            return runOnThreadOption(handler) {
                it.onResult(null, e)
            }
        }
        worker.submitIfEnabled {
            try {
                throwIfNotInitializeStarted()
                // 1. delete from db
                val dbDeleted = channelManager.channelCacheManager.deleteFailedMessages(_channel, failedMessages)
                Logger.dev(">> $className::removeFailedMessages(). deleted: ${dbDeleted.size}")

                // 2. return result
                runOnThreadOption(handler) {
                    it.onResult(dbDeleted, null)
                }
            } catch (e: Exception) {
                runOnThreadOption(handler) {
                    it.onResult(null, SendbirdException(e))
                }
            }
        }
    }

    /**
     * A null restriction or a non-positive remaining duration stops the timer; otherwise a recheck
     * expecting UNMUTED is scheduled.
     */
    override fun onCurrentUserMuteChanged(restrictionInfo: RestrictionInfo?) {
        Logger.d("onCurrentUserMuteChanged. restrictionInfo: $restrictionInfo")
        if (restrictionInfo == null || restrictionInfo.remainingDuration <= 0) {
            stopTimeoutScheduler()
        } else {
            createTimeoutScheduler(restrictionInfo.remainingDuration) {
                checkMutedInfo(MutedState.UNMUTED)
            }
        }
    }

    /**
     * Runs only for group channels. When MUTED is expected, a still-muted result with time left
     * schedules the next recheck. When UNMUTED is expected, a failed lookup or an unmuted result
     * marks the current user unmuted on the captured channel and stores the fetched channel. If
     * the context is active, EVENT_USER_UNMUTED is then reported.
     */
    private fun checkMutedInfo(expectedMutedState: MutedState) {
        Logger.d("checkMuted. expectedMutedState: $expectedMutedState")
        val channel = _channel
        if (channel !is GroupChannel) return
        worker.submitIfEnabled {
            val fetchedChannel = try {
                channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
            } catch (e: SendbirdException) {
                Logger.dev("get channel failed: $e")
                null
            }
            val currentChannel = fetchedChannel as GroupChannel? ?: return@submitIfEnabled
            val mutedResult = try {
                currentChannel.getMyMutedInfoBlocking()
            } catch (e: SendbirdException) {
                Logger.dev(e)
                null
            }
            Logger.dev("mutedResult: $mutedResult, isActive: ${context.isActive}")
            if (expectedMutedState == MutedState.MUTED) {
                if (mutedResult?.isMuted == true && mutedResult.remainingDuration > 0) {
                    createTimeoutScheduler(mutedResult.remainingDuration) {
                        checkMutedInfo(MutedState.UNMUTED)
                    }
                }
            } else {
                if (mutedResult == null || !mutedResult.isMuted) {
                    context.currentUser?.let {
                        channel.updateMutedState(it, false)
                    }
                    channelManager.upsertChannel(currentChannel)
                    if (context.isActive) {
                        context.currentUser?.let {
                            notifyChannelUpdated(EVENT_USER_UNMUTED, EventDetail.OnUserUnmuted(it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any running timer with one that fires once after timeoutMs plus 1000, so 5000
     * becomes 6000 ms. The reference is cleared before the handler runs, so a handler that
     * schedules again keeps its new timer.
     */
    internal fun createTimeoutScheduler(timeoutMs: Long, handler: TimeoutScheduler.TimeoutEventHandler) {
        Logger.d("createTimeoutScheduler. timeout: $timeoutMs, previous: $timeoutScheduler")
        timeoutScheduler?.stop(true)
        timeoutScheduler = TimeoutScheduler("bmc-auh", timeoutMs + 1000) {
            Logger.dev("timeout handler timed out")
            timeoutScheduler = null
            handler.onTimeout(null)
        }.apply {
            once()
        }
    }

    internal fun stopTimeoutScheduler() {
        Logger.d("stopTimeoutScheduler. $timeoutScheduler")
        timeoutScheduler?.stop(true)
        timeoutScheduler = null
    }

    /**
     * Skipped without local cache. Each stat carries the channel, the starting point, the policy
     * name (null before initialize) and collectionId.
     */
    private fun appendLocalCacheEventStat(on: LocalCacheEventMeasuredOn, event: LocalCacheEvent) {
        val useCache = context.useLocalCache
        Logger.dev("appendLocalCacheEventStat(measuredOn: $on, event: $event, useCache: $useCache).")
        if (!useCache) {
            return
        }

        statCollectorManager.append(
            LocalCacheEventStat(
                channelUrl = _channel.url,
                startingPoint = startingPoint,
                measuredOn = on,
                event = event,
                maxDbSize = context.initParams.localCacheConfig.maxSize,
                messageInitPolicy = messageCollectionInitPolicy?.name,
                useLocalCache = useCache,
                collectionId = collectionId
            )
        )
    }

    private fun notifyDataSetChanged(forced: Boolean) {
    }

    private fun refreshPendingLiveData() {
    }

    private fun refreshFailedLiveData() {
    }
}
