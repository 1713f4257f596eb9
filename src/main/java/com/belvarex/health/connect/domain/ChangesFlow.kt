package com.belvarex.health.connect.domain

import androidx.health.connect.client.records.Record

import kotlinx.coroutines.flow.FlowCollector

import kotlin.reflect.KClass

/**
 * Pages through Health Connect changes from a token and emits each page, then the final token.
 */
private class ChangesFlow(
    private val token: String,
    private val manager: HealthConnectManager,
    private val records: Set<KClass<out Record>>
) {

    suspend operator fun invoke(
        collector: FlowCollector<HealthConnectManager.ChangesMessage>
    ) {
        // Each page returns the token for the next page, so the token moves forward on every loop
        // pass.
        var nextChangesToken = token
        do {
            val response = manager.healthConnectClient.getChanges(nextChangesToken)
            // When the token has expired, a new token is fetched and the whole fetch restarts
            // under it, emitting into the same collector.
            if (response.changesTokenExpired) {
                // Expired token: request a fresh changes token and start over with it.
                ChangesFlow(
                    token = manager.getChangesToken(records),
                    manager = manager,
                    records = records
                ).invoke(collector)
                return
            }
            collector.emit(HealthConnectManager.ChangesMessage.ChangeList(response.changes))
            nextChangesToken = response.nextChangesToken
        } while (response.hasMore)
        collector.emit(HealthConnectManager.ChangesMessage.NoMoreChanges(nextChangesToken))
    }
}
