/*
 * Reads a review status and optional original message info from JSON when constructed and writes
 * them back with toJson. A missing or unrecognized status defaults to IN_REVIEW.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

/**
 * Describes the information for a message review request.
 */
public class MessageReviewInfo(jsonObject: JsonObject) {
    /**
     * The status of the message review.
     */
    private val status: MessageReviewStatus = jsonObject.getStringOrNull("status")?.let { MessageReviewStatus.from(it) } ?: MessageReviewStatus.IN_REVIEW

    /**
     * The information of the original message.
     */
    private val originalMessageInfo: OriginalMessageInfo? = jsonObject.getJsonObjectOrNull("original_message_info")?.let { OriginalMessageInfo(it.asJsonObject) }

    /**
     * status is never null, so it is always written; "original_message_info" is added only when it
     * was present in the input.
     */
    internal fun toJson(): JsonObject = JsonObject().apply {
        addIfNonNull("status", status.value)
        originalMessageInfo?.let { addIfNonNull("original_message_info", it.toJson()) }
    }

    override fun toString(): String {
        return "MessageReviewInfo(status=$status, originalMessageInfo=$originalMessageInfo)"
    }
}
