/*
 * Maps the five supported Health Connect record types to the app's data categories and to their
 * read permissions. It also gives the reverse lookup from a permission string back to its record
 * type.
 */
package com.belvarex.health.connect.data

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import kotlin.reflect.KClass

/**
 * Constants used in google health connect
 */
object HealthConnectConstants {

    /**
     * Exercise sessions and total calories burned both fall under ACTIVITY, and DELETION has no
     * record type mapped to it here.
     */
    val RecordTypesToDataTypes: Map<KClass<out Record>, DataType> = mapOf(
        ExerciseSessionRecord::class to DataType.ACTIVITY,
        SleepSessionRecord::class to DataType.SLEEP,
        StepsRecord::class to DataType.STEPS,
        TotalCaloriesBurnedRecord::class to DataType.ACTIVITY,
        WeightRecord::class to DataType.WEIGHT
    )

    /**
     * Only read permissions are listed, and each record type has its own permission string.
     */
    val RecordTypesToPermissions: Map<KClass<out Record>, String> = mapOf(
        ExerciseSessionRecord::class to HealthPermission.getReadPermission(ExerciseSessionRecord::class),
        StepsRecord::class to HealthPermission.getReadPermission(StepsRecord::class),
        SleepSessionRecord::class to HealthPermission.getReadPermission(SleepSessionRecord::class),
        TotalCaloriesBurnedRecord::class to HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
        WeightRecord::class to HealthPermission.getReadPermission(WeightRecord::class)
    )

    /**
     * The inversion loses nothing because no two entries share a permission; if two did, associate
     * would keep the later pairing.
     */
    val PermissionsToRecordTypes: Map<String, KClass<out Record>> =
        RecordTypesToPermissions.entries.associate { (key, value) -> value to key }.toMap()

    enum class DataType {
        ACTIVITY,
        STEPS,
        SLEEP,
        WEIGHT,
        DELETION
    }
}
