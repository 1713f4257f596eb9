/*
 * Rebuilds stats from stored JSON strings and from maps supplied by callers. Each string parser
 * first reads the "type" field and maps it to a StatType, then has Gson deserialize the whole
 * string into the class for that type. The three parsers split the types among themselves, so a
 * string yields a result from just the one that handles its type. Exceptions are logged and give
 * null. The map path builds only notification stats, and only for types flagged external.
 */
@file:JvmName("BaseStatKt")

package com.sendbird.android.auth.stat

import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.parseAsJsonObject
import com.sendbird.android.auth.log.Logger

/**
 * Returns a stat for WS_CONNECT, API_RESULT, WS_DISCONNECT and FEATURE_LOCAL_CACHE_EVENT. It
 * returns null for the two types read by toDailyRecordStat and toRealtimeStat, for input that
 * doesn't parse, for an unknown type, or when Gson throws.
 */
internal fun String.toDefaultStat(): DefaultStat? {
    val json = parseAsJsonObject() ?: return null
    val statType = StatType.from(json.getStringOrNull("type")) ?: return null

    var stat: DefaultStat? = null
    try {
        stat = when (statType) {
            StatType.WS_CONNECT -> GsonHolder.gson.fromJson(this, WebSocketConnectionStat::class.java)
            StatType.API_RESULT -> GsonHolder.gson.fromJson(this, ApiResultStat::class.java)
            StatType.WS_DISCONNECT -> GsonHolder.gson.fromJson(this, WebSocketDisconnectedStat::class.java)
            StatType.NOTIFICATION_STATS -> null
            StatType.FEATURE_LOCAL_CACHE -> null
            StatType.FEATURE_LOCAL_CACHE_EVENT -> GsonHolder.gson.fromJson(this, LocalCacheEventStat::class.java)
        }
    } catch (e: Exception) {
        Logger.d(e)
    }

    return stat
}

/**
 * Only FEATURE_LOCAL_CACHE yields a result here, as a LocalCacheStat. DailyRecordStatPrefs reads
 * its stored entries back through this function.
 */
internal fun String.toDailyRecordStat(): DailyRecordStat? {
    val json = parseAsJsonObject() ?: return null
    val statType = StatType.from(json.getStringOrNull("type")) ?: return null
    var stat: LocalCacheStat? = null
    try {
        stat = when (statType) {
            StatType.WS_CONNECT -> null
            StatType.API_RESULT -> null
            StatType.WS_DISCONNECT -> null
            StatType.NOTIFICATION_STATS -> null
            StatType.FEATURE_LOCAL_CACHE -> GsonHolder.gson.fromJson(this, LocalCacheStat::class.java)
            StatType.FEATURE_LOCAL_CACHE_EVENT -> null
        }
    } catch (e: Exception) {
        Logger.d(e)
    }

    return stat
}

/**
 * Only NOTIFICATION_STATS yields a result here, deserialized as a NotificationStat.
 */
internal fun String.toRealtimeStat(): RealtimeStat? {
    val json = parseAsJsonObject() ?: return null
    val statType = StatType.from(json.getStringOrNull("type")) ?: return null
    var stat: RealtimeStat? = null
    try {
        stat = when (statType) {
            StatType.WS_CONNECT -> null
            StatType.API_RESULT -> null
            StatType.WS_DISCONNECT -> null
            StatType.NOTIFICATION_STATS -> GsonHolder.gson.fromJson(this, NotificationStat::class.java)
            StatType.FEATURE_LOCAL_CACHE -> null
            StatType.FEATURE_LOCAL_CACHE_EVENT -> null
        }
    } catch (e: Exception) {
        Logger.d(e)
    }

    return stat
}

/**
 * Returns null before reading the map when type.isExternal is false; of the remaining types, only
 * NOTIFICATION_STATS builds a stat.
 */
internal fun Map<String, Any>.toBaseStat(type: StatType): BaseStat? {
    if (!type.isExternal) return null

    val stat: BaseStat? = when (type) {
        StatType.WS_CONNECT -> null
        StatType.API_RESULT -> null
        StatType.WS_DISCONNECT -> null
        StatType.NOTIFICATION_STATS -> toNotificationStat()
        StatType.FEATURE_LOCAL_CACHE -> null
        StatType.FEATURE_LOCAL_CACHE_EVENT -> null
    }

    return stat
}

/**
 * Every field except notification_event_deadline is required and must already have the exact
 * runtime type, so a message_id given as Int 5 rather than Long 5L makes the whole result null.
 * Only String elements of tags are kept, so ["a", 1] becomes ["a"].
 */
private fun Map<String, Any>.toNotificationStat(): NotificationStat? {
    val action = this["action"] as? String ?: return null
    val templateKey = this["template_key"] as? String ?: return null
    val channelUrl = this["channel_url"] as? String ?: return null
    val tags = this["tags"] as? List<*> ?: return null
    val messageId = this["message_id"] as? Long ?: return null
    val source = this["source"] as? String ?: return null
    val messageTs = this["message_ts"] as? Long ?: return null
    val notificationEventDeadline = this["notification_event_deadline"] as? Long

    return NotificationStat(
        action = action,
        templateKey = templateKey,
        channelUrl = channelUrl,
        tags = tags.filterIsInstance<String>(),
        messageId = messageId,
        source = source,
        messageTs = messageTs,
        notificationEventDeadline = notificationEventDeadline
    )
}
