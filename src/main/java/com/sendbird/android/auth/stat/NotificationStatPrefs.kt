/*
 * Persists pending realtime stats and a last-sent time in a private SharedPreferences file. Stats
 * are stored as a string set of Gson JSON, and getStats parses them back. Every write method is
 * @Synchronized, so each read-modify-write sequence runs as one unit on this instance.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import androidx.core.content.edit
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.internal.utils.resetIfAppIdChanged
import com.sendbird.android.auth.log.Logger

internal class NotificationStatPrefs(context: Context, appId: String) {
    private val preferences by lazy { context.getSharedPreferences("com.sendbird.android.auth.stat.notification_stat", Context.MODE_PRIVATE) }

    init {
        // Stored stats are reset when the app ID differs from the stored one.
        preferences.resetIfAppIdChanged(appId)
    }

    /**
     * When the key has never been written, this returns the current device time.
     */
    internal val lastSentAt: Long
        get() = preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", getDeviceTimestamp())

    fun getStats(): List<RealtimeStat> {
        // Any string that toRealtimeStat maps to null is dropped silently.
        return statsAsString.mapNotNull { json -> json.toRealtimeStat() }
    }

    private val statsAsString: Set<String>
        get() = preferences.getStringSet("PREFERENCE_KEY_STATS", mutableSetOf())?.toMutableSet() ?: mutableSetOf()

    @Synchronized
    internal fun clearAll() {
        Logger.d("clearAll()")
        // Removes every key in this file, including the last-sent time, not only the stats.
        preferences.edit { clear() }
    }

    @Synchronized
    internal fun appendStat(stat: RealtimeStat) {
        Logger.d("appendStat(stat: $stat)")
        // Rewrites the whole set, so an appended stat whose JSON matches a stored one collapses
        // into a single entry.
        val stats = getStats() + stat
        preferences.edit {
            putStringSet(
                "PREFERENCE_KEY_STATS",
                stats.mapNotNullTo(mutableSetOf()) { GsonHolder.gson.toJson(it) }
            )
        }
    }

    @Synchronized
    internal fun setStats(stats: List<RealtimeStat>) {
        preferences.edit {
            val statsAsString = stats.map { stat -> GsonHolder.gson.toJson(stat) }.toSet()
            putStringSet("PREFERENCE_KEY_STATS", statsAsString)
        }
    }

    @Synchronized
    internal fun clearStats() {
        Logger.d("clearStats()")
        preferences.edit { remove("PREFERENCE_KEY_STATS") }
    }

    @Synchronized
    internal fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
        setStats(getStats().filter { it.type in allowedStatTypes })
    }

    @Synchronized
    internal fun updateLastSentAt(ts: Long = getDeviceTimestamp()) {
        Logger.d("updateLastSentAt()")
        // Only moves the time forward: with 100 stored, ts 90 is ignored. The contains check is
        // needed because, without it, the getter's default of the current time would usually be >=
        // ts and the first write would be skipped.
        if (preferences.contains("PREFERENCE_KEY_LAST_SENT_AT") && lastSentAt >= ts) return
        preferences.edit { putLong("PREFERENCE_KEY_LAST_SENT_AT", ts) }
    }
}
