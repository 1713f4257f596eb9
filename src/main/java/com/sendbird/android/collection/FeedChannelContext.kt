/*
 * A feed-channel BaseChannelContext pairing an event source with its EventDetail, adding only a
 * labelled toString.
 */
package com.sendbird.android.collection

internal class FeedChannelContext(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) :
    BaseChannelContext(collectionEventSource, eventDetail) {
    override fun toString() = "FeedChannelContext() ${super.toString()}"
}
