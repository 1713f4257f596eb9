/*
 * Makes sure a channel's message chunk covers a starting timestamp, fetching messages around that
 * timestamp when the current chunk does not. run first checks the existing chunk. If the chunk
 * does not cover the timestamp, createNewChunk builds a new one by fetching forward and backward
 * through the MessageSync base. run then tries to merge that chunk into the channel. If the merge
 * fails and the old chunk is older, the new chunk replaces it. Any changed chunk is saved with
 * upsertChannel. The lifecycle ends DONE, or DISPOSED when an Exception is thrown.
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
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageSyncManagerImpl
import com.sendbird.android.internal.message.mergedOrNew

/**
 * Sync to create message chunk for a group channel that doesn't have a chunk for the starting timestamp
 */
internal class CreateMessageChunkSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    startingTs: Long = Long.MAX_VALUE,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit
) : MessageSync(context, channelManager, channel, startingTs, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, fetchLimit) {

    override val tag = CreateMessageChunkSync::class.simpleName ?: ""

    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<MessageSyncResult>?) {
        // Stores the handler on the base class before any fetch runs.
        super.setRunLoopHandler(runLoopHandler)
        val chunk = channel.eitherGroupOrFeed { groupChannel ->
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "MessageChunkCreateSync:run. ${channel.url}. chunk: ${groupChannel.messageChunk}, super: ${groupChannel.isSuper}, startingTs: $startingTs")
            groupChannel.messageChunk
        }

        // A null chunk, or one that does not contain startingTs, falls through to fetching. A
        // covering chunk ends the sync as DONE without ever entering RUNNING.
        if (chunk?.contains(startingTs) == true) {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "chunk exists($chunk) and chunk contains the startingTs($startingTs)")
            return changeLifecycle(SyncLifeCycle.DONE)
        }
        changeLifecycle(SyncLifeCycle.RUNNING)
        try {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "creating new chunk")
            // When both directions produce no chunk, the sync ends DONE and the channel is left
            // unchanged.
            val newChunk = createNewChunk(startingTs) ?: return changeLifecycle(SyncLifeCycle.DONE)
            val merged = tryMergeWithCurrentChunk(newChunk)
            // should replace means not merged
            val shouldReplace = merged.not() && chunk != null && chunk.isOlderThan(newChunk)
            // The old chunk is replaced only when it exists and is older. With no existing chunk
            // and a failed merge, nothing is written.
            if (shouldReplace) {
                channel.eitherGroupOrFeed { groupChannel ->
                    Logger.devt(PredefinedTag.MESSAGE_SYNC, "replace with new chunk. ${groupChannel.messageChunk}")
                    groupChannel.resetMessageChunk(newChunk)
                }
                // Saves the channel because its chunk was just reset.
                channelManager.upsertChannel(channel)
            }
        } catch (e: Exception) {
            // An Exception marks the sync DISPOSED and is wrapped. Any other Throwable falls to
            // the next handler, which marks it DONE and rethrows it unchanged.
            changeLifecycle(SyncLifeCycle.DISPOSED)
            throw SendbirdException(e)
        } catch (e: Throwable) {
            changeLifecycle(SyncLifeCycle.DONE)
            throw e
        }
        changeLifecycle(SyncLifeCycle.DONE)
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "sync done for ${channel.url}. final messageChunk: ${channel.eitherGroupOrFeed { it.messageChunk }}")
    }

    @Throws(Exception::class)
    private fun createNewChunk(startingTs: Long): MessageChunk? {
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "Create new chunk from: $startingTs")
        // The default startingTs of Long.MAX_VALUE means the newest point, so only the PREV
        // direction is fetched.
        val nextChunk = if (startingTs != Long.MAX_VALUE) runInDirection(MessageSync.Direction.NEXT, startingTs, false) else null
        val prevChunk = runInDirection(MessageSync.Direction.PREV, startingTs, false)
        // mergedOrNew combines the forward and backward results, and it may return null.
        return mergedOrNew(nextChunk, prevChunk).also {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "nextChunk: $nextChunk, prevChunk: $prevChunk, newChunk: $it")
        }
    }

    /**
     * Returns false when eitherGroupOrFeed yields null. The channel is saved only when the merge
     * succeeds.
     */
    private fun tryMergeWithCurrentChunk(newChunk: MessageChunk): Boolean = channel.eitherGroupOrFeed { groupChannel ->
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "tryMergeWithCurrentChunk. currentChunk: ${groupChannel.messageChunk}, newChunk: $newChunk")
        groupChannel.updateMessageChunk(newChunk).also {
            if (it) {
                Logger.devt(PredefinedTag.MESSAGE_SYNC, "merged with existing chunk. ${groupChannel.messageChunk}")
                channelManager.upsertChannel(channel)
            }
        }
    } ?: false

    /**
     * Adds this sync's tag to the base class's description.
     */
    override fun toString(): String = "CreateMessageChunkSync(tag='$tag') ${super.toString()}"
}
