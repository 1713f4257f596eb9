// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the kinds of statistics (with the names they are written under) and the local cache events
// a message collection counts.
package com.sendbird.android.auth.stat

internal enum class StatType(
    val value: String,
    val statConfigType: StatConfigType = StatConfigType.DEFAULT,
    /** Made from what the app hands in (not collected by the SDK itself). */
    val isExternal: Boolean = false,
) {
    WS_CONNECT("ws:connect"),
    API_RESULT("api:result"),
    WS_DISCONNECT("ws:disconnect"),
    NOTIFICATION_STATS("noti:stats", StatConfigType.NOTIFICATION, true),
    FEATURE_LOCAL_CACHE("feature:local_cache", StatConfigType.DAILY),
    FEATURE_LOCAL_CACHE_EVENT("feature:local_cache_event");

    companion object {
        fun from(value: String?): StatType? = values().firstOrNull { it.value == value }
    }
}

/** A statistic sent as soon as it is collected (not summed up per day). */
internal sealed class DefaultStat(type: StatType) : BaseStat(type = type)

internal enum class LocalCacheEventMeasuredOn { INITIAL_LOAD, LOAD_PREV, LOAD_NEXT, GAP_CHECK, BACK_SYNC }

internal enum class LocalCacheEvent { CACHE_HIT, CACHE_MISS, CACHE_FETCH }
