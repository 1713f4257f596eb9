/*
 * Outcome of one message-sync step: an optional new chunk and whether the loop should run again.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.internal.message.MessageChunk

internal data class MessageSyncResult(
    private val direction: MessageSync.Direction,
    val newMessageChunk: MessageChunk?,
    val runLoopAgain: Boolean
)
