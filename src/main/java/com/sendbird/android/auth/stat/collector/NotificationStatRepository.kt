/*
 * Keeps realtime stats in three in-memory collections, each guarded by synchronizing on itself,
 * and mirrors saved stats to NotificationStatPrefs. Pending stats wait while collection is pending
 * or after being restored from prefs. Cached stats form the queue handed out for sending. Sent
 * stats remember what was already delivered. saveStats routes each new stat by state, and
 * onStatStatusChanged moves pending stats into the cache once collecting. take and onStatsSent
 * hand out the head of the cache and then drop it, and isSendable decides when a flush is worth
 * starting.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.copyAndClear
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.NotificationStatPrefs
import com.sendbird.android.auth.stat.RealtimeStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class NotificationStatRepository(context: Context, appId: String) : StatRepository {
    /**
     * Ordered send queue: take reads its head, and a successful onStatsSent removes that same
     * head.
     */
    private val cachedStats = mutableListOf<RealtimeStat>()
    /**
     * Holds stats saved while the state is PENDING plus those restored by initInBackground; take
     * never reads them.
     */
    private val pendingStats = mutableListOf<RealtimeStat>()
    /**
     * Grows on each successful send and is not emptied by clearStats, so a stat equal to one
     * already sent is refused by both saveStats and promotePending.
     */
    private val sentStats = hashSetOf<BaseStat>()

    /**
     * Built on first use, so the prefs object is not created until a stat is saved, read or
     * cleared.
     */
    val statsPrefs: NotificationStatPrefs by lazy {
        NotificationStatPrefs(context, appId)
    }

    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> NotificationStatRepository::saveStats(stat: $stat) state: $state")
        // Only RealtimeStat instances are stored; any other BaseStat returns false without being
        // recorded.
        if (stat !is RealtimeStat) {
            Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        // Duplicates are judged by contains, that is by the stats' equality; the pending list is
        // not checked here, and repeats there are dropped later by promotePending.
        synchronized(sentStats) {
            if (sentStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already sent")
                return false
            }
        }
        synchronized(cachedStats) {
            if (cachedStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already cached")
                return false
            }
        }
        // DISABLED stores nothing and returns false; PENDING and the two collecting states all
        // persist the stat, but only the collecting states put it where take can reach it.
        when (state) {
            StatCollectorManager.State.DISABLED -> return false
            StatCollectorManager.State.PENDING -> {
                synchronized(pendingStats) {
                    pendingStats += stat
                }
                statsPrefs.appendStat(stat)
            }
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                synchronized(cachedStats) {
                    cachedStats += stat
                }
                statsPrefs.appendStat(stat)
            }
            else -> {}
        }
        return true
    }

    /**
     * Empties memory and prefs together while keeping sentStats.
     */
    override fun clearStats() {
        synchronized(cachedStats) {
            cachedStats.clear()
        }
        synchronized(pendingStats) {
            pendingStats.clear()
        }
        statsPrefs.clearAll()
    }

    /**
     * Returns a new list of at most count stats from the head without removing them; they leave
     * the cache only when onStatsSent reports success.
     */
    override fun take(count: Int): List<BaseStat> {
        return synchronized(cachedStats) { cachedStats.take(count) }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> NotificationStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure nothing changes, so the same batch is taken again on the next flush.
        if (e == null) {
            val remaining = synchronized(cachedStats) {
                val remaining = try {
                    // Assumes the batch was the first stats.size entries, as take returned them.
                    // Example: 7 cached and 5 sent leaves 2. If the cache has shrunk below the
                    // batch size, subList throws and the cache ends up empty.
                    cachedStats.subList(stats.size, cachedStats.size).toList()
                } catch (e: Exception) {
                    emptyList<RealtimeStat>()
                }
                cachedStats.clear()
                cachedStats += remaining
                Logger.dev("sent stats: ${stats.size}, remaining: ${remaining.size}, cached stat count: ${cachedStats.size}")
                remaining
            }
            synchronized(sentStats) {
                sentStats += stats
            }
            // Prefs record the send time that isSendable reads and are left holding only the
            // remaining stats.
            statsPrefs.updateLastSentAt()
            statsPrefs.clearStats()
            statsPrefs.setStats(remaining)
        }
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val count = cachedStats.size
        val minStatCount = statConfig.minStatCount
        val lowerThreshold = statConfig.lowerThreshold

        Logger.dev("++ NotificationStatRepository appendStatAsJson. count: $count, minStatCount: $minStatCount, lowerThreshold=$lowerThreshold")

        // Example with lowerThreshold 2 and minStatCount 10: 2 stats are never sendable, and 12
        // always are. 5 are sendable only if a send is recorded and at least minIntervalSec * 1000
        // has passed since it, so minIntervalSec 60 needs a gap of 60000.
        if (count <= lowerThreshold) return false
        var isSendable = count >= minStatCount

        val lastSentAt = statsPrefs.lastSentAt
        // A lastSentAt of 0 means no send is recorded, and then the count alone decides.
        if (!isSendable && lastSentAt > 0) {
            val minInterval = statConfig.minIntervalSec * 1000
            val interval = getDeviceTimestamp() - lastSentAt
            Logger.dev("interval: $interval, minInterval: $minInterval")
            isSendable = interval >= minInterval
        }

        return isSendable
    }

    override fun onStatStatusChanged(
        state: StatCollectorManager.State,
        statConfig: StatConfig
    ) {
        Logger.dev(">> NotificationStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatCollectorManager.State.DISABLED -> clearStats()
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY -> {
                // Each drained pending stat goes through the duplicate and sent checks before it
                // enters the cache. It is already in prefs, so it is not appended there again.
                pendingStats.copyAndClear().forEach {
                    promotePending(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Skips a stat already sent or already cached, which also collapses repeats within the pending
     * list.
     */
    private fun promotePending(stat: RealtimeStat) {
        synchronized(sentStats) {
            if (sentStats.contains(stat)) return
        }
        synchronized(cachedStats) {
            if (!cachedStats.contains(stat)) cachedStats += stat
        }
    }

    /**
     * Filters by type in memory and in prefs; sentStats is not filtered.
     */
    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedStats) {
            cachedStats.removeAll { !allowedStatTypes.contains(it.type) }
        }
        synchronized(pendingStats) {
            pendingStats.removeAll { !allowedStatTypes.contains(it.type) }
        }

        statsPrefs.clearDisallowedStats(allowedStatTypes)
    }

    /**
     * Restored stats go to pending, not the cache, so they become sendable only after
     * onStatStatusChanged moves them under ENABLED or COLLECT_ONLY.
     */
    override fun initInBackground() {
        val restored = statsPrefs.getStats()
        synchronized(pendingStats) {
            pendingStats += restored
        }
    }
}
