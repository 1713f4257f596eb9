/*
 * Keeps Health Connect sync state in two preference stores: a first-sync flag, a count of
 * permission launches, the HTS scopes read from user preferences, and changes tokens with their
 * save dates. Each token is stored under a key made from a record-type set, and it has a
 * "previous" slot. setChangesTokenFor moves the current token and date into that slot before it
 * writes new ones. revertChangesTokens copies the previous values back for each single record
 * type. isChangesTokenValidFor accepts a token only if it exists and was dated within the last 25
 * days.
 */
package com.belvarex.health.connect.domain

import androidx.health.connect.client.records.Record
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.health.connect.data.HealthConnectConstants
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass
import org.joda.time.LocalDate
import timber.log.Timber
import timber.log.info

private const val HEALTH_CONNECT_FIRST_SYNC = "HEALTH_CONNECT_FIRST_SYNC"
private const val HEALTH_CONNECT_PERMISSION_LAUNCHER_COUNT = "HEALTH_CONNECT_PERMISSION_LAUNCHER_COUNT"
private const val HEALTH_CONNECT_HTS_SCOPES = "HEALTH_CONNECT_HTS_SCOPES"
private const val HEALTH_CONNECT_TOKEN = "HEALTH_CONNECT_TOKEN"
private const val HEALTH_CONNECT_TOKEN_DATE = "HEALTH_CONNECT_TOKEN_DATE"
private const val HEALTH_CONNECT_PREV_TOKEN = "HEALTH_CONNECT_PREV_TOKEN"
private const val HEALTH_CONNECT_PREV_TOKEN_DATE = "HEALTH_CONNECT_PREV_TOKEN_DATE"

class HealthConnectPreferences(
    private val preferencesManager: PersistentPreferencesManager,
    private val userPreferencesManager: UserPreferencesManager,
) {
    /**
     * Defaults to true until something writes false.
     */
    var isFirstSync: Boolean
        get() = preferencesManager.getBoolean(HEALTH_CONNECT_FIRST_SYNC, true)
        set(value) = preferencesManager.putBoolean(HEALTH_CONNECT_FIRST_SYNC, value)

    var healthConnectPermissionsLauncherCount: Int
        get() = preferencesManager.getInt(HEALTH_CONNECT_PERMISSION_LAUNCHER_COUNT, 0)
        set(value) = preferencesManager.putInt(HEALTH_CONNECT_PERMISSION_LAUNCHER_COUNT, value)

    /**
     * Comes from userPreferencesManager, not preferencesManager, and is null when never stored.
     */
    val grantedHtsScopes: String? get() = userPreferencesManager.getString(HEALTH_CONNECT_HTS_SCOPES, null)

    val isConnectedToHts: Boolean get() = !grantedHtsScopes.isNullOrEmpty()

    /**
     * Reaches only keys built from a single record type, so tokens saved for sets of several types
     * are left alone. If a type has no previous token, its current token becomes null and
     * isChangesTokenValidFor returns false for it.
     */
    fun revertChangesTokens() {
        HealthConnectConstants.RecordTypesToDataTypes.forEach { dataType ->
            val recordSimpleName = dataType.key.simpleName?.uppercase(Locale.ROOT)
            Timber.tagged("Health Connect").info { "Updating changes token for $recordSimpleName" }
            val (preChangesToken, prevDate) = getPreviousChangesTokenFor(dataType.key)

            preferencesManager.putString("${HEALTH_CONNECT_TOKEN}_$recordSimpleName", preChangesToken)
            preferencesManager.putDate("${HEALTH_CONNECT_TOKEN_DATE}_$recordSimpleName", prevDate)

            // Clearing the previous slot means that a second revert in a row writes a null token.
            preferencesManager.putString("${HEALTH_CONNECT_PREV_TOKEN}_$recordSimpleName", null)
            preferencesManager.putDate("${HEALTH_CONNECT_PREV_TOKEN_DATE}_$recordSimpleName", null)
        }
    }

    /**
     * If getDate falls back to its default, the epoch date is returned and later written back as
     * the current date.
     */
    private fun getPreviousChangesTokenFor(recordType: KClass<out Record>): Pair<String?, Date?> {
        val recordSimpleName = recordType.simpleName?.uppercase(Locale.ROOT)
        Timber.tagged("Health Connect").info { "Getting previous changes token for $recordSimpleName" }
        return Pair(
            preferencesManager.getString("${HEALTH_CONNECT_PREV_TOKEN}_$recordSimpleName", null),
            preferencesManager.getDate("${HEALTH_CONNECT_PREV_TOKEN_DATE}_$recordSimpleName", Date.from(Instant.EPOCH)),
        )
    }

    fun getChangesTokenFor(records: Set<KClass<out Record>>): Pair<String?, Date?> {
        // For example, StepsRecord and HeartRateRecord give the suffix
        // "STEPSRECORD,HEARTRATERECORD". The set's iteration order is part of the key, so the same
        // types in another order use another key.
        val recordNames = records.joinToString(",") { it.simpleName?.uppercase(Locale.ROOT).toString() }
        Timber.tagged("Health Connect").info { "Getting changes token for $recordNames" }
        return Pair(
            preferencesManager.getString("${HEALTH_CONNECT_TOKEN}_$recordNames", null),
            preferencesManager.getDate("${HEALTH_CONNECT_TOKEN_DATE}_$recordNames", Date.from(Instant.EPOCH)),
        )
    }

    /**
     * The default date is the start of today in local time. Only one level of history is kept, so
     * each call overwrites the older previous value.
     */
    fun setChangesTokenFor(record: Set<KClass<out Record>>, changesToken: String? = null, date: Date? = LocalDate.now().toDate()) {
        val recordNames = record.joinToString(",") { it.simpleName?.uppercase(Locale.ROOT).toString() }
        Timber.tagged("Health Connect").info { "Updating changes token for $recordNames" }
        // This must be read before the writes below replace it.
        val (alreadyPersistedToken, prevDate) = getChangesTokenFor(record)
        preferencesManager.putString("${HEALTH_CONNECT_PREV_TOKEN}_$recordNames", alreadyPersistedToken)
        preferencesManager.putDate("${HEALTH_CONNECT_PREV_TOKEN_DATE}_$recordNames", prevDate)

        preferencesManager.putString("${HEALTH_CONNECT_TOKEN}_$recordNames", changesToken)
        preferencesManager.putDate("${HEALTH_CONNECT_TOKEN_DATE}_$recordNames", date)
    }

    fun isChangesTokenValidFor(record: Set<KClass<out Record>>): Boolean {
        // A stored token counts as valid only if it was saved within the last 25 days
        val changesTokenValidationDate = LocalDate.now().minusDays(25).toDate()
        val (token, lastSyncDate) = getChangesTokenFor(record)
        return token != null && lastSyncDate != null && lastSyncDate.after(changesTokenValidationDate)
    }
}
