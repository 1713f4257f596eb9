/*
 * Builds a lookup from each Health Connect permission to a scope by mapping the record type paired
 * with that permission, so permission checks can be read as scopes.
 */
package com.belvarex.connected_devices.domain.utils

import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType
import com.belvarex.health.connect.data.HealthConnectConstants
import timber.log.Timber

/**
 * Allows to interface between Health Connect and HTS permissions and scopes
 */

internal val HealthConnectPermissionsToHtsScopes =
    HealthConnectConstants.RecordTypesToPermissions.map { (recordType, permission) ->
        val htsScope = when (recordType) {
            // Steps and exercise sessions both map to ACTIVITY, so two permissions yield equal
            // scope values.
            StepsRecord::class, ExerciseSessionRecord::class -> Scope(ScopeType.ACTIVITY, true, false)
            WeightRecord::class -> Scope(ScopeType.WEIGHT, true, false)
            SleepSessionRecord::class -> Scope(ScopeType.SLEEP, true, false)
            else -> {
                // Unmatched record types are logged, not dropped, so every permission still gets a
                // key.
                Timber.tagged("Health Connect").e { "Unable to map record type: $recordType" }
                Scope(ScopeType.UNKNOWN, false, false)
            }
        }
        // If a permission repeats, toMap keeps its last pair.
        permission to htsScope
    }.toMap()
