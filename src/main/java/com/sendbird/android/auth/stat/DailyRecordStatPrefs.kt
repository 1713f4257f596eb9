/*
 * Persists daily stats in a private SharedPreferences file, one entry per DailyRecordStat key
 * holding its Gson JSON, next to a last-sent timestamp and an app id entry. upsert merges a new
 * stat into the stored one for the same day and type. remove replaces entries with a "deleted"
 * marker, and upsert then ignores those keys. uploadCandidateStats reads back entries not dated
 * today. The mutating methods are @Synchronized on the instance, so the read-modify-write in
 * upsert does not interleave with other writes.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.internal.utils.resetIfAppIdChanged
import com.sendbird.android.auth.internal.utils.toDateString
import com.sendbird.android.auth.log.Logger

internal class DailyRecordStatPrefs(context: Context, appId: String) {
    internal val preferences by lazy {
        context.getSharedPreferences("com.sendbird.android.auth.stat.daily_record_stat", Context.MODE_PRIVATE)
    }

    // The moment when daily stats were last sent
    internal val lastSentAt: Long
        get() = preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L)

    // Daily stats to be uploaded - should exclude today's date
    internal val uploadCandidateStats: List<DailyRecordStat>
        get() =
            preferences.all.keys
                .filter {
                    // A key dated today contains today's yyyyMMdd string and is skipped, so only
                    // days already over are returned.
                    it.isDailyStatKey && !it.contains(getDeviceTimestamp().toDateString("yyyyMMdd").orEmpty())
                }
            .mapNotNull { preferences.getString(it, null)?.toDailyRecordStat() }

    init {
        // Makes the lazy preferences open at construction and passes appId to resetIfAppIdChanged.
        preferences.resetIfAppIdChanged(appId)
    }

    val uploadCandidateStatCount: Int
        get() {
            val today = getDeviceTimestamp().toDateString("yyyyMMdd") ?: return 0
            return preferences.all.keys.count { it.isDailyStatKey && !it.contains(today) }
        }

    @Synchronized
    internal fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
        val allData = preferences.all
        // An entry is kept if its key is not a daily key, or if its value is a String that parses
        // to a stat whose type is in allowedStatTypes. With an empty set, every daily entry is
        // removed.
        val deletableData = allData.filter {
            when {
                it.key.isDailyStatKey -> {
                    it.value.let { value ->
                        value is String && value.toDailyRecordStat()
                            ?.let { stat ->
                                allowedStatTypes.any { type -> type == stat.type }
                            } == true
                    }
                }
                // keys other than daily stats are kept
                else -> true
            }.not()
        }

        preferences.edit().apply {
            deletableData.keys.forEach {
                remove(it)
            }
        }.apply()
    }

    @Synchronized
    internal fun upsert(stat: DailyRecordStat) {
        val json = preferences.getString(stat.key, null)
        // A key passed to remove stays marked, so no new stat is recorded for that day and type.
        if (json == "deleted") return
        val oldStat = json?.toDailyRecordStat()
        preferences.edit().putString(stat.key, GsonHolder.gson.toJson(oldStat?.update(stat) ?: stat)).apply()
    }

    @Synchronized
    internal fun remove(stats: List<BaseStat>) {
        stats.filterIsInstance<DailyRecordStat>()
            .map { it.key }
            .toSet()
            .let { removeKeys ->
                preferences.edit().apply {
                    removeKeys.forEach { putString(it, "deleted") }
                }.apply()
            }
    }

    @Synchronized
    internal fun clearAll() {
        preferences.edit().clear().apply()
    }

    @Synchronized
    internal fun updateLastSentAt(timeStamp: Long = getDeviceTimestamp()) {
        Logger.d("DailyStats updateLastSentAt()")
        // The stored value only moves forward: with 500 stored, a call with 400 changes nothing.
        if (lastSentAt >= timeStamp) return
        preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", timeStamp).apply()
    }

    private val String.isDailyStatKey: Boolean
        get() = this != "PREFERENCE_KEY_LAST_SENT_AT" && this != "PREFERENCE_KEY_APP_ID"
}
