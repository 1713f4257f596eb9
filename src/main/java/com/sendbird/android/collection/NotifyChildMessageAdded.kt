/*
 * Reports one message to the captured collection as added, wrapped in a one-item list and tagged
 * LOCAL_MESSAGE_PENDING_CREATED.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class NotifyChildMessageAdded(
    private val collection: BaseMessageCollection<*>,
    private val childMessage: BaseMessage,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesAdded(CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, listOf(childMessage))
    }
}
