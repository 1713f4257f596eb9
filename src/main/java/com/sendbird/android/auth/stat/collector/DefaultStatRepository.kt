/*
 * Collects DefaultStat records in two in-memory lists and also appends each one to a prefs store.
 * Stats saved while PENDING go to the pending list, and stats saved while ENABLED or COLLECT_ONLY
 * go to the cached list. initInBackground reloads persisted stats into the pending list, and a
 * later switch to ENABLED or COLLECT_ONLY moves them into the cache. Only the cache feeds take and
 * isSendable. After a successful send, the same number of stats is dropped from the front of the
 * cache and the prefs are rewritten with the rest. Each list is guarded by synchronizing on
 * itself.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.copyAndClear
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DefaultStat
import com.sendbird.android.auth.stat.DefaultStatPrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class DefaultStatRepository(
    context: Context,
    appId: String,
) : StatRepository {

    /**
     * Upload candidates in insertion order; take reads from the front of this list.
     */
    private val cachedDefaultStats = mutableListOf<DefaultStat>()
    /**
     * Stats held back until the state allows sending; they are already persisted.
     */
    private val pendingDefaultStats = mutableListOf<DefaultStat>()

    val defaultStatPrefs by lazy { DefaultStatPrefs(context, appId) }

    override fun saveStats(
        state: StatCollectorManager.State,
        stat: BaseStat
    ): Boolean {
        Logger.dev(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")

        if (stat !is DefaultStat) {
            Logger.dev(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        when (state) {
            StatCollectorManager.State.DISABLED -> return false

            StatCollectorManager.State.PENDING -> {
                synchronized(pendingDefaultStats) {
                    pendingDefaultStats.add(stat)
                }
                defaultStatPrefs.appendStat(stat)
            }

            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                synchronized(cachedDefaultStats) {
                    cachedDefaultStats.add(stat)
                }
                defaultStatPrefs.appendStat(stat)
            }
        }

        return true
    }

    override fun initInBackground() {
        synchronized(pendingDefaultStats) {
            // Persisted stats land in pending rather than in the cache, so they become sendable
            // only after onStatStatusChanged reports ENABLED or COLLECT_ONLY.
            pendingDefaultStats.addAll(defaultStatPrefs.stats)
        }
    }

    override fun clearStats() {
        synchronized(cachedDefaultStats) { cachedDefaultStats.clear() }
        synchronized(pendingDefaultStats) { pendingDefaultStats.clear() }
        defaultStatPrefs.clearAll()
    }

    override fun take(count: Int): List<BaseStat> {
        return synchronized(cachedDefaultStats) { cachedDefaultStats.take(count) }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure the cache is untouched, so the next take returns the same stats.
        if (e != null) return

        // Assumes the sent stats are the first stats.size entries that take returned; with 50
        // cached and 20 sent, entries 20 to 49 remain.
        val remainingStats = synchronized(cachedDefaultStats) {
            // subList throws when more stats were sent than are cached, for example after a
            // concurrent clear; the cache then ends up empty.
            val remainingStats = try {
                cachedDefaultStats.subList(stats.size, cachedDefaultStats.size).toList()
            } catch (e: Exception) {
                listOf()
            }
            cachedDefaultStats.clear()
            cachedDefaultStats.addAll(remainingStats)

            Logger.dev(
                "sent stats: ${stats.size}, remaining: ${remainingStats.size}," +
                        " cached stat count: ${cachedDefaultStats.size}"
            )

            remainingStats
        }

        // Rewrites the prefs to hold only the remaining stats, removing the persisted copies of
        // those just sent.
        defaultStatPrefs.run {
            updateLastSentAt()
            clearStats()
            setStats(remainingStats)
        }
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val size = cachedDefaultStats.size
        val lowerThreshold = statConfig.lowerThreshold

        Logger.dev("++ DefaultStatRepository appendStatAsJson. count: $size lowerThreshold=$lowerThreshold, fromAuth=$fromAuth")
        // The count must exceed the threshold; with a threshold of 10, exactly 10 stats is not
        // enough.
        if (size <= lowerThreshold) return false

        // Without auth, sending is count-based. With minStatCount 15, a size of 15 or 40 passes
        // and 33 fails. With auth, sending is time-based only.
        if (!fromAuth) {
            if (statConfig.minStatCount < 0) {
                // minStatCount value is invalid
                return false
            } else if (size != statConfig.minStatCount && size % 20 != 0) {
                // size neither matches minStatCount nor is a multiple of 20
                return false
            } else {
                return true
            }
        } else {
            val lastSentAt = defaultStatPrefs.lastSentAt
            // Seconds converted to milliseconds to match device timestamps.
            val minInterval = statConfig.minIntervalSec * 1000
            val interval = getDeviceTimestamp() - lastSentAt
            Logger.dev("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minInterval")
            return interval >= minInterval
        }
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> DefaultStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatCollectorManager.State.DISABLED -> {
                clearStats()
            }
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                // Pending stats are drained and moved into the cache. They are already persisted
                // in prefs.
                pendingDefaultStats.copyAndClear().forEach {
                    // Former pending stats are appended after the existing cached ones, so older
                    // cached stats are taken first.
                    synchronized(cachedDefaultStats) { cachedDefaultStats.add(it) }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedDefaultStats) {
            // Filters memory and prefs alike, so stats of disallowed types are neither sent nor
            // restored by initInBackground.
            cachedDefaultStats.removeAll { it.type !in allowedStatTypes }
        }
        synchronized(pendingDefaultStats) {
            pendingDefaultStats.removeAll { it.type !in allowedStatTypes }
        }
        defaultStatPrefs.clearDisallowedStats(allowedStatTypes)
    }
}
