/*
 * Context for notification collection events, passing the event source to the base and tagging its
 * string form.
 */
package com.sendbird.android.collection

internal class NotificationContext(collectionEventSource: CollectionEventSource) :
    BaseMessageContext(collectionEventSource) {
    override fun toString(): String = "NotificationContext() ${super.toString()}"
}
