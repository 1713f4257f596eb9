/*
 * Grows a group or feed channel's existing message chunk outward instead of syncing around a fresh
 * point, so startingTs is fixed at -1. run reads the chunk and syncs forward from its latestTs. It
 * then syncs backward from its oldestTs through runInDirection, bounded by the loop count or
 * target timestamp given for each direction. The lifecycle moves from RUNNING to DONE, or to
 * DISPOSED when there is no chunk or a step fails.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageSyncManagerImpl

/**
 * prevLoopCountOrTargetTs and nextLoopCountOrTargetTs pass to MessageSync unchanged; only the
 * fixed startingTs of -1 sets this apart from a normal MessageSync.
 */
internal class ExtendMessageChunkSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit,
) : MessageSync(
    context = context,
    channelManager = channelManager,
    channel = channel,
    startingTs = -1L,
    prevLoopCountOrTargetTs = prevLoopCountOrTargetTs,
    nextLoopCountOrTargetTs = nextLoopCountOrTargetTs,
    fetchLimit = fetchLimit,
) {
    override val tag: String
        get() = ExtendMessageChunkSync::class.simpleName.orEmpty()

    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<MessageSyncResult>?) {
        super.runLoopHandler = runLoopHandler

        // The block marks the sync RUNNING and yields the chunk. A null result logs, moves the
        // sync to DISPOSED and returns without throwing.
        val chunk = channel.eitherGroupOrFeed {
            Logger.devt(
                PredefinedTag.MESSAGE_SYNC,
                "MessageChunkExtendSync:run. ${channel.url}. chunk: ${it.messageChunk}, super: ${it.isSuper}"
            )
            changeLifecycle(SyncLifeCycle.RUNNING)
            it.messageChunk
        } ?: return Logger.devt(
            PredefinedTag.MESSAGE_SYNC,
            "chunk doesn't exist"
        ).also { changeLifecycle(SyncLifeCycle.DISPOSED) }
        var error: SendbirdException? = null
        try {
            Logger.devt(
                PredefinedTag.MESSAGE_SYNC,
                "extending the chunk $chunk until [$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs]"
            )
            // NEXT runs before PREV, so a failure while syncing forward skips the backward pass
            // entirely.
            runInDirection(Direction.NEXT, chunk.latestTs)
            runInDirection(Direction.PREV, chunk.oldestTs)
        } catch (e: Exception) {
            error = SendbirdException(e)
        } finally {
            // Exactly one terminal state is set: DISPOSED followed by rethrowing the error, or
            // DONE on success. The final log below is reached only on success.
            error?.let {
                changeLifecycle(SyncLifeCycle.DISPOSED)
                throw it
            } ?: changeLifecycle(SyncLifeCycle.DONE)
        }

        Logger.devt(
            PredefinedTag.MESSAGE_SYNC,
            "sync done for ${channel.url}. final messageChunk: ${channel.eitherGroupOrFeed { it.messageChunk }}"
        )
    }

    override fun toString(): String = "ExtendMessageChunkSync(tag='$tag') " + super.toString()
}
