/*
 * Storage contract behind StatCollectorContractImpl: saveStats accepts stats, take hands the
 * worker a batch, onStatsSent settles that batch with the send error or null, and isSendable gates
 * whether a flush is scheduled.
 */
package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal interface StatRepository {
    fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean
    fun clearStats()
    fun take(count: Int): List<BaseStat>
    fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?)
    fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean
    fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig)
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)
    fun initInBackground()
}
