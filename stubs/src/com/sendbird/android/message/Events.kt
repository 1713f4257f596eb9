// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the events of reactions and threads that channel handlers receive.
package com.sendbird.android.message

public enum class ReactionEventAction { ADD, DELETE }

public class ReactionEvent(
    public val messageId: Long,
    public val key: String,
    public val userId: String,
    public val operation: ReactionEventAction,
    public val updatedAt: Long,
)

public class ThreadInfoUpdateEvent(
    public val channelUrl: String,
    public val targetMessageId: Long,
    public val replyCount: Int,
    public val lastRepliedAt: Long,
)
