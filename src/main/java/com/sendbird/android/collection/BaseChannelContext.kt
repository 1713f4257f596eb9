/*
 * Base for a closed set of channel contexts; the trace name and event origin both come from
 * collectionEventSource.
 */
package com.sendbird.android.collection

sealed class BaseChannelContext(
    val collectionEventSource: CollectionEventSource,
    private val eventDetail: EventDetail
) : Traceable {

    override val traceName: String
        get() = collectionEventSource.name

    /**
     * Subclasses may override this; by default it mirrors the source's own isFromEvent flag.
     */
    open val isFromEvent: Boolean
        get() = collectionEventSource.isFromEvent

    override fun toString(): String {
        return "BaseChannelContext(" +
                "collectionEventSource=$collectionEventSource, " +
                "traceName='$traceName', " +
                "isFromEvent=$isFromEvent" +
                ")"
    }
}
