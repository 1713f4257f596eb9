/*
 * Keeps default stats, how many have been appended, and when stats were last sent, all in one
 * private SharedPreferences file. Each stat is stored as a Gson JSON string inside a string set
 * and parsed back on every read of stats. Every write method re-reads the current set, builds a
 * new one, and writes it under the instance's lock. Because appendStat and setStats write the list
 * and the count in one edit, the two keys change together.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.deviceTimestamp
import com.sendbird.android.auth.internal.utils.resetIfAppIdChanged
import com.sendbird.android.auth.log.Logger

internal class DefaultStatPrefs(context: Context, appId: String) {

    private val preferences: SharedPreferences by lazy { context.getSharedPreferences("com.sendbird.android.auth.stat.default_stat", Context.MODE_PRIVATE) }

    init {
        // Runs once per instance, before any read or write, and creates the lazy preferences at
        // construction time.
        preferences.resetIfAppIdChanged(appId)
    }

    @Synchronized
    fun clearAll() {
        Logger.d("clearAll()")
        preferences.edit().clear().apply()
    }

    // region: last sent at
    internal val lastSentAt: Long
        get() = preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", deviceTimestamp)

    @Synchronized
    fun updateLastSentAt(ts: Long = deviceTimestamp) {
        Logger.d("updateLastSentAt()")
        // Ignores timestamps not newer than the stored one, so the value only moves forward; with
        // nothing stored, the first call always saves its time.
        if (preferences.contains("PREFERENCE_KEY_LAST_SENT_AT") && lastSentAt >= ts) return
        preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", ts).apply()
    }
    // endregion

    // region: stats
    val statCount: Int
        get() = preferences.getInt("PREFERENCE_KEY_STAT_COUNT", 0)

    val stats: List<DefaultStat>
        get() = statsAsString.mapNotNull { it.toDefaultStat() }

    @Synchronized
    internal fun appendStat(stat: DefaultStat) {
        Logger.d("appendStat(stat: $stat)")
        // Re-reading and rewriting the full list is safe here because the method holds the same
        // lock as every other writer. Identical JSON strings collapse into one set entry, while
        // the count still goes up by one per append.
        val stats = stats + stat
        val statCount = statCount + 1
        preferences.edit {
            putStringSet(
                "PREFERENCE_KEY_STATS",
                stats.mapNotNullTo(LinkedHashSet<String>()) { GsonInstrumentation.toJson(GsonHolder.gson, it) }
            )
            putInt("PREFERENCE_KEY_STAT_COUNT", statCount)
        }
    }

    @Synchronized
    internal fun setStats(stats: List<DefaultStat>) {
        preferences.edit {
            putStringSet(
                "PREFERENCE_KEY_STATS",
                stats.map { GsonInstrumentation.toJson(GsonHolder.gson, it) }.toSet()
            )
            // The count is the list size, so it counts duplicates that toSet merged into one
            // stored string.
            putInt("PREFERENCE_KEY_STAT_COUNT", stats.size)
        }
    }

    @Synchronized
    internal fun clearStats() {
        Logger.d("clearStats()")
        preferences.edit {
            remove("PREFERENCE_KEY_STATS")
            putInt("PREFERENCE_KEY_STAT_COUNT", 0)
        }
    }

    @Synchronized
    internal fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
        val stats = stats.filter { allowedStatTypes.contains(it.type) }
        // This nested call is allowed because the lock is reentrant, so the filter and the rewrite
        // happen under one hold.
        setStats(stats)
    }

    private val statsAsString: Set<String>
        get() = preferences.getStringSet("PREFERENCE_KEY_STATS", LinkedHashSet())
            ?.toMutableSet()
            ?: mutableSetOf()
    // endregion
}
