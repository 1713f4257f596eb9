package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

/**
 * It is a message load result.
 *
 * @property messages a list of loaded [BaseMessage].
 * @property upsertToSentMessages a list of [BaseMessage] that upsert to sent messages
 */
internal class LoadResult(
    messages: List<BaseMessage> = emptyList(),
    val upsertToSentMessages: List<BaseMessage> = emptyList()
) {
    /**
     * Copied into a new list, so later changes to the passed-in list do not show here.
     */
    val messages: MutableList<BaseMessage> = messages.toMutableList()
}
