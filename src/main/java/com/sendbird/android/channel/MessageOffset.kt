/*
 * Keeps three timestamps and merges newer ones in under a lock; from parses JSON, update reports
 * the kind of change, and max returns the largest.
 */
package com.sendbird.android.channel

import com.google.gson.JsonElement
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.internal.log.Logger

internal data class MessageOffset(
    var messageOffsetTimestamp: Long = 0,
    var messageDeletionTimestamp: Long = 0,
    private var appConfigMessagePurgeOffset: Long = 0
) {
    /**
     * NONE when nothing changed, INTERNAL when only appConfigMessagePurgeOffset rose, PUBLIC when
     * either other timestamp changed.
     */
    internal enum class UpdateResult {
        PUBLIC,
        INTERNAL,
        NONE
    }

    fun max(): Long {
        return maxOf(messageOffsetTimestamp, maxOf(messageDeletionTimestamp, appConfigMessagePurgeOffset))
    }

    @Synchronized
    fun update(messageOffset: MessageOffset): UpdateResult {
        Logger.dev("this: $this, new message offset: $messageOffset")
        var result = UpdateResult.NONE

        val newMessageOffsetTimestamp = messageOffset.messageOffsetTimestamp
        val newMessageDeletionTimestamp = messageOffset.messageDeletionTimestamp
        val newAppConfigMessagePurgeOffset = messageOffset.appConfigMessagePurgeOffset

        // Checks run in this order, so a later PUBLIC overwrites INTERNAL; the purge offset only
        // ever rises.
        if (this.appConfigMessagePurgeOffset < newAppConfigMessagePurgeOffset) {
            this.appConfigMessagePurgeOffset = newAppConfigMessagePurgeOffset
            result = UpdateResult.INTERNAL
        }

        // Negative values, like the -1 from missing keys, are ignored; any other differing value
        // replaces the offset, even a smaller one.
        if (newMessageOffsetTimestamp >= 0 && this.messageOffsetTimestamp != newMessageOffsetTimestamp) {
            this.messageOffsetTimestamp = newMessageOffsetTimestamp
            result = UpdateResult.PUBLIC
        }

        // Deletion timestamp only rises: current (100, 50) with incoming (-1, 80) becomes (100,
        // 80), result PUBLIC.
        if (newMessageDeletionTimestamp >= 0 && this.messageDeletionTimestamp < newMessageDeletionTimestamp) {
            this.messageDeletionTimestamp = newMessageDeletionTimestamp
            result = UpdateResult.PUBLIC
        }

        return result
    }

    companion object {
        internal fun from(value: JsonElement): MessageOffset {
            // Non-object input gives all zeros; from never sets the purge offset, so it stays 0.
            val obj = value.toJsonObjectOrNull() ?: return MessageOffset()

            return MessageOffset(
                messageOffsetTimestamp = obj.getLongOrDefault("ts_message_offset", -1),
                messageDeletionTimestamp = obj.getLongOrDefault("message_purge_offset", -1)
            )
        }
    }
}
