/*
 * Reports the captured messages to the captured collection as updated, tagged EVENT_MESSAGE_SENT.
 * The collection passed to invoke is not used.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class PreviousGapUpsertedToSentUpdated(
    private val collection: BaseMessageCollection<*>,
    private val upsertedToSentMessages: List<BaseMessage>
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, upsertedToSentMessages)
    }
}
