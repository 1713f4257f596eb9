/*
 * Maps server-side app attribute names to the stat types each one permits, and checks whether any
 * of those attributes is present.
 */
@file:JvmName("StatCollectorManagerKt")

package com.sendbird.android.auth.stat

internal val SDK_STATS_ATTRIBUTE_TABLE = mapOf(
  "allow_sdk_request_log_publish" to listOf(StatType.API_RESULT, StatType.WS_CONNECT, StatType.WS_DISCONNECT),
  "allow_sdk_feature_local_cache_log_publish" to listOf(StatType.FEATURE_LOCAL_CACHE, StatType.FEATURE_LOCAL_CACHE_EVENT),
  "allow_sdk_noti_stats_log_publish" to listOf(StatType.NOTIFICATION_STATS),
)

/**
 * For example, ["x", "allow_sdk_noti_stats_log_publish"] returns true.
 */
internal fun List<String>.isSDKStatsAllowed(): Boolean {
  return intersect(SDK_STATS_ATTRIBUTE_TABLE.keys).isNotEmpty()
}
