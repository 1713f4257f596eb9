// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a local message put into a channel's store, as the internal channel handlers pass it on:
// what it replaced (if anything), what it is now, and which change it was.
package com.sendbird.android.internal.caching

import com.sendbird.android.message.BaseMessage

internal data class MessageUpsertResult(
    val deletedMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: UpsertType,
) {
    enum class UpsertType {
        NOTHING, PENDING_CREATED, PENDING_TO_SUCCEEDED, PENDING_TO_FAILED, FAILED_TO_PENDING, FAILED_TO_SUCCEEDED, TRANSLATED
    }
}
