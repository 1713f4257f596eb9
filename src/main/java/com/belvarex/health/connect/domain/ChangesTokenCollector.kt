/*
 * Flow collector that turns change messages into days that need syncing, writing into the caller's
 * changesToSync map and the manager's preferences. A NoMoreChanges message stores the next changes
 * token for the queried record set. A ChangeList message logs each change, then sorts it: a
 * deletion is recorded under DELETION, and an upsertion goes to
 * HealthConnectManager.getChangesFor, which adds that record's day. The caller reads the outcome
 * from the same map after collection ends.
 */
package com.belvarex.health.connect.domain

import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.Record

import com.belvarex.health.connect.data.HealthConnectConstants

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import kotlin.reflect.KClass

import timber.log.Timber

private class ChangesTokenCollector(
    private val manager: HealthConnectManager,
    private val recordsToQuery: Set<KClass<out Record>>,
    private val recordsToQueryNames: String,
    private val changesToSync: MutableMap<HealthConnectConstants.DataType, MutableSet<ChangeDay>>,
    private val permissions: Set<String>
) : FlowCollector<HealthConnectManager.ChangesMessage> {

    override suspend fun emit(message: HealthConnectManager.ChangesMessage) {
        when (message) {
            is HealthConnectManager.ChangesMessage.NoMoreChanges -> {
                // 4 = info priority
                val tree = Timber.tagged("Health Connect")
                // The isLoggable check comes first, so the message string is only built when info
                // logging is on.
                if (tree.isLoggable(4, null)) {
                    tree.rawLog(
                        4, null, null,
                        "$recordsToQueryNames next changes token ${message.nextChangesToken}"
                    )
                }
                // The token is saved for exactly this record set, so a later lookup must use an
                // equal set to find it.
                manager.healthConnectPreferences.setChangesTokenFor(
                    recordsToQuery,
                    message.nextChangesToken
                )
            }

            is HealthConnectManager.ChangesMessage.ChangeList -> {
                val tree = Timber.tagged("Health Connect")
                if (tree.isLoggable(4, null)) {
                    tree.rawLog(
                        4, null, null,
                        "$recordsToQueryNames total changes: ${message.changes.size}"
                    )
                }
                message.changes.forEach { change ->
                    val changeTree = Timber.tagged("Health Connect")
                    if (changeTree.isLoggable(4, null)) {
                        changeTree.rawLog(4, null, null, "Change: $change")
                    }
                    // Only deletions and upsertions are handled; any other Change subtype is
                    // skipped without effect.
                    when (change) {
                        is DeletionChange -> {
                            // The first deletion creates a set holding one ChangeDay that starts
                            // and ends at the current UTC time. Later deletions find that entry
                            // and put it back unchanged, so DELETION never holds more than that
                            // first day.
                            val deletions =
                                changesToSync.getOrElse(HealthConnectConstants.DataType.DELETION) {
                                    val now = Clock.System.now().toLocalDateTime(TimeZone.UTC)
                                    mutableSetOf(ChangeDay(now, now))
                                }
                            changesToSync[HealthConnectConstants.DataType.DELETION] = deletions
                        }

                        is UpsertionChange -> {
                            // Permissions are checked again for each upserted record before its
                            // day is added to changesToSync.
                            manager.getChangesFor(permissions, change.record, changesToSync)
                        }
                    }
                }
            }
        }
    }
}
