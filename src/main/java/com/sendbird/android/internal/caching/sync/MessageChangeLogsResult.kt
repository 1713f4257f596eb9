/*
 * Turns one message changelog response into a typed page. The "updated" objects become messages
 * through MessageFactory, and the "deleted" objects give message ids. "has_more" and "next" become
 * the paging flag and token that MessageChangeLogsSync uses to request the next page. newInstance
 * also folds every timestamp it sees into latestUpdatedTs.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.utils.AtomicLongEx
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory

/**
 * token is an empty string when the response has no "next" value, and hasMore is false when
 * "has_more" is absent.
 */
internal data class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
    private val latestUpdatedTs: Long,
) {
    companion object {
        fun newInstance(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
            jsonObject: JsonObject,
        ): MessageChangeLogsResult {
            // Starts at 0, so a response with no parsed updated messages and no deleted_at values
            // yields latestUpdatedTs 0.
            val latestUpdatedTs = AtomicLongEx(0L)
            val updatedMessages = jsonObject.getAsJsonObjectList("updated", emptyList())
                .mapNotNull {
                    // Objects that MessageFactory cannot turn into a message are dropped by
                    // mapNotNull and take no part in latestUpdatedTs.
                    MessageFactory.createMessage(
                        context,
                        channelManager,
                        it,
                        channel.url,
                        channel.channelType
                    )
                }.apply {
                    // Each message offers the later of its two times: createdAt 100 and updatedAt
                    // 250 offers 250.
                    forEach { latestUpdatedTs.setIfBigger(maxOf(it.createdAt, it.updatedAt)) }
                }

            val deleted = jsonObject.getAsJsonObjectList("deleted", emptyList())
            deleted.forEach {
                // A deleted entry without deleted_at adds nothing to the timestamp but still gives
                // its message_id if it has one. An entry without message_id is left out of
                // deletedMessageIds.
                it.getLongOrNull("deleted_at")?.let { deletedAt ->
                    latestUpdatedTs.setIfBigger(deletedAt)
                }
            }

            return MessageChangeLogsResult(
                updatedMessages = updatedMessages,
                deletedMessageIds = deleted.mapNotNull { it.getLongOrNull("message_id") },
                hasMore = jsonObject.getBooleanOrDefault("has_more", false),
                token = jsonObject.getStringOrDefault("next", ""),
                latestUpdatedTs = latestUpdatedTs.get(),
            )
        }
    }
}
