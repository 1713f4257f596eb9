/*
 * Builds a CommunitySessionEvent named after a session type. The invoke operator lets callers
 * write SessionEventFactory(type, isBegin), and @JvmStatic makes it callable statically from Java.
 */
package com.belvarex.community.common.analytics.sessions.events

class SessionEventFactory {
    companion object {
        @JvmStatic
        operator fun invoke(eventType: SessionEventType, isBegin: Boolean): CommunitySessionEvent {
            // Each branch passes the type's lowercase value. The else branch covers CONNECT, the
            // only constant not listed.
            return when (eventType) {
                SessionEventType.TRENDING -> CommunitySessionEvent(SessionEventType.TRENDING.toString(), isBegin)
                SessionEventType.VIDEO -> CommunitySessionEvent(SessionEventType.VIDEO.toString(), isBegin)
                SessionEventType.NEW -> CommunitySessionEvent(SessionEventType.NEW.toString(), isBegin)
                SessionEventType.FOLLOWING -> CommunitySessionEvent(SessionEventType.FOLLOWING.toString(), isBegin)
                else-> CommunitySessionEvent(SessionEventType.CONNECT.toString(), isBegin)
            }
        }
    }
}
