/*
 * Keeps daily-record stats in a prefs store built from the context and app id, and decides when
 * they may be uploaded. saveStats accepts only DailyRecordStat and passes it to upsert unless the
 * state is DISABLED. isSendable allows a send only when there are upload candidates and the
 * configured minimum interval has passed since the last send. After a send, take's stats are
 * removed and the send time is recorded only if no exception came back. Switching to DISABLED
 * clears everything.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DailyRecordStat
import com.sendbird.android.auth.stat.DailyRecordStatPrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class DailyStatRepository(
    context: Context,
    appId: String,
) : StatRepository {

    /**
     * Lazy, so the prefs store is built on first use rather than when the repository is
     * constructed.
     */
    val dailyRecordStatPrefs by lazy { DailyRecordStatPrefs(context, appId) }

    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> DailyStatRepository::saveStats(stat: $stat) state: $state")

        if (stat !is DailyRecordStat) {
            Logger.dev(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        // There is no in-memory staging here, so the state only matters for DISABLED; PENDING,
        // ENABLED and COLLECT_ONLY all store the stat the same way.
        when (state) {
            StatCollectorManager.State.DISABLED -> return false
            StatCollectorManager.State.PENDING -> dailyRecordStatPrefs.upsert(stat)
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY,
            -> dailyRecordStatPrefs.upsert(stat)
        }
        return true
    }

    override fun initInBackground() {
        // do nothing
    }

    override fun clearStats() {
        dailyRecordStatPrefs.clearAll()
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        // Config is in seconds, so 60 becomes 60000 ms.
        val minGapInMillis = statConfig.minIntervalSec * 1000
        val count = dailyRecordStatPrefs.uploadCandidateStatCount
        Logger.dev("isSendable() count: $count")

        if (count <= 0) return false

        // For example, with lastSentAt 1000 and now 61000 the interval is 60000, which meets a 60
        // s minimum.
        val interval = getDeviceTimestamp() - dailyRecordStatPrefs.lastSentAt
        Logger.dev("isSendable() interval: $interval, count: $count, minimum interval: $minGapInMillis")

        return interval >= minGapInMillis
    }

    override fun take(count: Int): List<BaseStat> {
        // Returns at most count stats, or fewer if fewer candidates exist.
        return dailyRecordStatPrefs.uploadCandidateStats.take(count)
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure the stats stay as candidates and lastSentAt is unchanged, so isSendable can
        // allow them again at once.
        if (e == null) {
            dailyRecordStatPrefs.updateLastSentAt()
            dailyRecordStatPrefs.remove(stats)
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        dailyRecordStatPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> DailyStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            StatCollectorManager.State.DISABLED -> clearStats()
            else -> { }
        }
    }
}
