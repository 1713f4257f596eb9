package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType

/**
 * Collector for one stat config type. It forwards storage to [repository] and decides when to
 * flush.
 */
internal interface StatCollectorContract {
    val repository: StatRepository

    /**
     * Returns false if the stat was not stored.
     */
    fun appendStats(state: StatCollectorManager.State, stat: BaseStat): Boolean

    fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig)

    /**
     * Clean up all stats and exit
     */
    fun destroy()

    /**
     * Removes stats whose type is not in [allowedStatTypes]
     */
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)

    /**
     * Try to send stats to the server.
     * Whether cached stats are sendable is decided by [StatRepository.isSendable]
     */
    fun tryToSendStats(
        statConfig: StatConfig,
        allowedStatTypes: Set<StatType>,
        fromAuth: Boolean,
        delayMs: Long? = null
    )
}
