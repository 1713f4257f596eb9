/*
 * Delivers a load's outcome to an optional handler. A stored error is passed on alone. Otherwise
 * the collection's data-changed notice comes first, then the loaded messages, then an update for
 * any messages now sent.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.message.BaseMessage
import java.util.concurrent.atomic.AtomicReference

internal class LoadPreviousResultNotifier(
    private val errorRef: AtomicReference<SendbirdException>,
    private val collection: BaseMessageCollection<*>,
    private val handler: BaseMessagesHandler?,
    private val loadResult: AtomicReference<LoadResult>,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        // When an error is stored, `also` returns it as non-null, so the success branch in `run`
        // is skipped entirely.
        errorRef.get()?.also { exception ->
            handler?.onResult(null, exception)
        } ?: run {
            collection.notifyDataSetChanged()

            handler?.onResult(loadResult.get().messages, null)

            val upsertToSentMessages: List<BaseMessage> = loadResult.get().upsertToSentMessages
            // No update is sent when the list is empty.
            if (upsertToSentMessages.isNotEmpty()) {
                collection.notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, upsertToSentMessages)
            }
        }
    }
}
