/*
 * Declares one suspending operation that sends badge-earned metrics, given as string key-value
 * pairs.
 */
package com.belvarex.achievements.plugin.inapp.badge.usecase

interface BadgeEarnedPluginUseCase {

    suspend fun postBadgeEarnedBrazeMetrics(
        body: Map<String, String>
    )
}
