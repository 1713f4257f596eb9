// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: what made a collection change (a live event, a sync, or a local send).
package com.sendbird.android.collection

enum class CollectionEventSource {
    EVENT_CHANNEL_CHANGED,
    EVENT_MESSAGE_SENT,
    EVENT_MESSAGE_UPDATED,
    EVENT_MESSAGE_RECEIVED,
    EVENT_MESSAGE_DELETED,
    EVENT_CHANNEL_DELETED,
    EVENT_REACTION_UPDATED,
    EVENT_THREAD_INFO_UPDATED,
    EVENT_USER_UNMUTED,
    EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
    CHANNEL_CHANGELOG,
    CHANNEL_REFRESH,
    MESSAGE_CHANGELOG,
    MESSAGE_FILL,
    LOCAL_MESSAGE_PENDING_CREATED,
    LOCAL_MESSAGE_FAILED,
    LOCAL_MESSAGE_CANCELED,
    LOCAL_MESSAGE_RESEND_STARTED;

    /** Sources named EVENT_ come from the server's live events; the rest from syncs and local sends. */
    val isFromEvent: Boolean
        get() = name.startsWith("EVENT_")

    @JvmName("fromEvent")
    fun isFromEvent(): Boolean = isFromEvent
}
