/*
 * Represents one begin or end marker of a session, with a random UUID id and its creation time.
 */
package com.belvarex.community.common.analytics.sessions.events

import com.belvarex.community.common.helpers.time.TimeUtils
import java.util.UUID

class CommunitySessionEvent(private val eventName: String, private val isBegin: Boolean) {
    var id: String = UUID.randomUUID().toString()
    private val eventType:String = if (isBegin) "_begin" else "_end"
    /**
     * For example, a name of "trending" with isBegin true gives "trending_begin".
     */
    val event:String get ()= "$eventName$eventType"
    val date: Long = TimeUtils.getUTCDate().getTime() / 1000
}
