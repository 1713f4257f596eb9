/*
 * Base for the context objects given to collection handlers. It derives the trace name and the
 * from-event flag from the event source it wraps.
 */
package com.sendbird.android.collection

sealed class BaseMessageContext(val collectionEventSource: CollectionEventSource) : Traceable {
    override val traceName: String
        get() = collectionEventSource.name

    open val isFromEvent: Boolean
        get() = collectionEventSource.isFromEvent()

    override fun toString(): String {
        return "BaseMessageContext(collectionEventSource=$collectionEventSource, traceName='$traceName', isFromEvent=$isFromEvent)"
    }
}
