/*
 * Reports the captured messages to the captured collection as added, tagged MESSAGE_FILL. The
 * collection passed to invoke is not used.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class InternalGapLocalExcludedAdded(
    private val collection: BaseMessageCollection<*>,
    private val localExcludedMessages: List<BaseMessage>
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, localExcludedMessages)
    }
}
