/*
 * Reads Health Connect data and posts it to HealthConnectService, either for the whole current
 * week or only for days that have changed. sync() reads workouts, steps, sleep and weight for the
 * week and posts whatever is non-empty. syncChanges() pages through changes since a stored changes
 * token and collects the changed days per data type. processChanges then runs a full sync on the
 * first sync or on any deletion; otherwise it re-reads only those days. Entry points and each read
 * check the feature flag, SDK availability or whether the app is in the foreground. Changes tokens
 * live in healthConnectPreferences, keyed by record set, and are reverted when a post fails.
 */
package com.belvarex.health.connect.domain

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
import timber.log.Timber
import android.app.Application
import android.os.RemoteException
import androidx.annotation.VisibleForTesting
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ChangesTokenRequest
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.health.connect.data.HealthConnectConstants
import com.belvarex.health.connect.data.HealthConnectData
import com.belvarex.health.connect.data.HealthConnectSleep
import com.belvarex.health.connect.data.HealthConnectSteps
import com.belvarex.health.connect.data.HealthConnectWeight
import com.belvarex.health.connect.data.HealthConnectWorkout
import com.belvarex.health.connect.domain.usecase.AppLabelUseCase
import com.belvarex.health.connect.domain.usecase.HealthConnectDateUseCase
import com.belvarex.health.connect.domain.usecase.ReadSleepUseCase
import com.belvarex.health.connect.domain.usecase.ReadStepsUseCase
import com.belvarex.health.connect.domain.usecase.ReadWeightUseCase
import com.belvarex.health.connect.domain.usecase.ReadWorkoutsUseCase
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.belvarex.health.connect.network.HealthConnectService
import com.belvarex.health.connect.resources.ExerciseTypeToFriendlyNameMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinInstant
import kotlin.reflect.KClass
import timber.log.error
import timber.log.info
import timber.log.warn

fun ActivityManager.RunningAppProcessInfo.isAppBackgrounded(): Boolean {
    val appProcessInfo = this
    val isAppBackground: Boolean

    // getMyMemoryState fills this object in place with the current process state, so the same
    // injected instance gives a fresh answer on every call.
    ActivityManager.getMyMemoryState(appProcessInfo)

    // 4 = info priority
    val tree = Timber.tagged("Health Connect")
    if (tree.isLoggable(4, null)) {
        tree.rawLog(4, null, null, "Application Importance: ${appProcessInfo.importance}")
    }

    // Foreground, foreground service, visible and cant-save-state count as in front. Any other
    // importance, such as a cached process, counts as backgrounded.
    isAppBackground =
        when (appProcessInfo.importance) {
            IMPORTANCE_FOREGROUND,
            IMPORTANCE_FOREGROUND_SERVICE,
            IMPORTANCE_VISIBLE,
            IMPORTANCE_CANT_SAVE_STATE -> false

            else -> true
        }
    return isAppBackground
}

/**
 * The runningAppProcessInfo passed in is refreshed by isAppBackgrounded() on each check, so it
 * must stay a mutable instance that the manager may overwrite.
 */
class HealthConnectManager(
    private val context: Application,
    private val healthConnectService: HealthConnectService,
    internal val healthConnectPreferences: HealthConnectPreferences,
    private val appLabelUseCase: AppLabelUseCase,
    private val runningAppProcessInfo: ActivityManager.RunningAppProcessInfo,
) {

    /**
     * Built on first use, which only happens when workouts are actually read.
     */
    private val exerciseNameMapper by lazy {
        ExerciseTypeToFriendlyNameMapper(context)
    }

    internal val healthConnectClient: HealthConnectClient
        /**
         * Each access calls getOrCreate again; no client reference is kept in a field here.
         */
        @VisibleForTesting
        get() = HealthConnectClient.getOrCreate(context)

    fun getAvailability(): HealthConnectAvailability = checkAvailability()

    private fun checkAvailability(): HealthConnectAvailability =
        when {
            // isSupported() always returns true, so any SDK status other than SDK_AVAILABLE maps
            // to NOT_INSTALLED.
            HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE -> HealthConnectAvailability.INSTALLED
            isSupported() -> HealthConnectAvailability.NOT_INSTALLED
            else -> HealthConnectAvailability.NOT_SUPPORTED
        }

    private suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        // An empty request returns true. A swallowed RemoteException makes grantedPermissions
        // empty, so any non-empty request then returns false.
        return grantedPermissions().containsAll(permissions)
    }

    suspend fun grantedPermissions(): Set<String> =
        runCatchingRemoteException(emptySet()) {
            healthConnectClient.permissionController.getGrantedPermissions()
        }

    suspend fun sync() {
        // Only NOT_INSTALLED blocks the sync here, so the check does not depend on which
        // availability value isSupported() would pick.
        if (!isEnabled(HealthConnectFeature.GOOGLE_HEALTH_CONNECT) || getAvailability() == HealthConnectAvailability.NOT_INSTALLED ||
            runningAppProcessInfo.isAppBackgrounded()) {
            Timber.tagged("Health Connect").warn { "sync() attempted during app backgrounded" }
            return
        }
        val (start, end) = HealthConnectDateUseCase.startAndEndOfWeek()
        Timber.tagged("Health Connect").info { "Syncing all data from $start to $end" }

        // The reads run one after another. Each one checks the background state again, so one that
        // starts after the app leaves the foreground returns null.
        val workouts = readWorkouts(start, end)
        Timber.tagged("Health Connect").info { "Read Activities: $workouts" }
        val steps = readSteps(start, end)
        Timber.tagged("Health Connect").info { "Read Steps: $steps" }
        val sleep = readSleep(start, end)
        Timber.tagged("Health Connect").info { "Read Sleep: $sleep" }
        val weight = readWeight(start, end)
        Timber.tagged("Health Connect").info { "Read Weight: $weight" }
        postHealthConnectData(workouts, steps, sleep, weight)
    }

    @Suppress("NAME_SHADOWING")
    private suspend fun readWorkouts(
        start: LocalDateTime,
        end: LocalDateTime,
    ): List<HealthConnectWorkout>? {
        if (runningAppProcessInfo.isAppBackgrounded()) {
            Timber.tagged("Health Connect").warn { "Read Workouts attempted during app backgrounded" }
            return null
        }
        val exercisePermission = HealthConnectConstants.RecordTypesToPermissions[ExerciseSessionRecord::class]
        // The workout permission alone decides whether anything is read. The calories and steps
        // permissions are only passed on as flags that the workout use case receives. A missing
        // map entry makes the !! throw NullPointerException.
        var hasPermission = hasAllPermissions(setOf(exercisePermission!!))
        val calorieBurnedPermission = HealthConnectConstants.RecordTypesToPermissions[TotalCaloriesBurnedRecord::class]
        val hasBurnedCalories = hasAllPermissions(setOf(calorieBurnedPermission!!))
        val stepsPermission = HealthConnectConstants.RecordTypesToPermissions[StepsRecord::class]
        val hasStepsPermission = hasAllPermissions(setOf(stepsPermission!!))
        val result = if (!hasPermission) {
            Timber.tagged("Health Connect").warn { "Health Connect: User did not grant Workout permission." }
            emptyList()
        } else {
            ReadWorkoutsUseCase.readWorkouts(
                start,
                end,
                hasBurnedCalories,
                hasStepsPermission,
                healthConnectClient,
                exerciseNameMapper,
                appLabelUseCase,
            )
        }
        // An empty list becomes null, so callers get null for three cases alike: app backgrounded,
        // permission missing, or no data in range.
        if (result.isEmpty()) {
            Timber.tagged("Health Connect").warn {
                "Health Connect: No WORKOUT data available, perhaps permissions not granted."
            }
            return null
        }

        return result
    }

    @Suppress("NAME_SHADOWING")
    private suspend fun readSteps(
        start: LocalDateTime,
        end: LocalDateTime,
    ): List<HealthConnectSteps>? {
        // Same pattern as readWorkouts: returns null when backgrounded, when the permission is
        // missing, or when the result is empty.
        if (runningAppProcessInfo.isAppBackgrounded()) {
            Timber.tagged("Health Connect").warn { "Read Steps attempted during app backgrounded" }
            return null
        }
        val permission = HealthConnectConstants.RecordTypesToPermissions[StepsRecord::class]
        var hasPermission = hasAllPermissions(setOf(permission!!))
        val result: List<HealthConnectSteps> = if (hasPermission) {
            ReadStepsUseCase.readSteps(start, end, healthConnectClient)
        } else {
            emptyList()
        }
        if (result.isEmpty()) {
            Timber.tagged("Health Connect").warn {
                "Health Connect: No STEPS data available, perhaps permissions not granted."
            }
            return null
        }
        return result
    }

    @Suppress("NAME_SHADOWING")
    private suspend fun readSleep(
        start: LocalDateTime,
        end: LocalDateTime,
    ): List<HealthConnectSleep>? {
        if (runningAppProcessInfo.isAppBackgrounded()) {
            Timber.tagged("Health Connect").warn { "Read Sleep attempted during app backgrounded" }
            return null
        }
        // Needs only the sleep session permission; nothing is returned when it is missing.
        val permission = HealthConnectConstants.RecordTypesToPermissions[SleepSessionRecord::class]
        var hasPermission = hasAllPermissions(setOf(permission!!))
        val result = if (hasPermission) {
            ReadSleepUseCase.readSleep(
                start,
                end,
                healthConnectClient,
                appLabelUseCase,
            )
        } else {
            emptyList()
        }
        if (result.isEmpty()) {
            Timber.tagged("Health Connect").warn {
                "Health Connect: No SLEEP data available, perhaps permissions not granted."
            }
            return null
        }

        return result
    }

    @Suppress("NAME_SHADOWING")
    private suspend fun readWeight(
        start: LocalDateTime,
        end: LocalDateTime,
    ): List<HealthConnectWeight>? {
        if (runningAppProcessInfo.isAppBackgrounded()) {
            Timber.tagged("Health Connect").warn { "Read Weight attempted during app backgrounded" }
            return null
        }
        // Needs only the weight permission; the same null-for-empty rule applies as in the other
        // readers.
        val permission = HealthConnectConstants.RecordTypesToPermissions[WeightRecord::class]
        var hasPermission = hasAllPermissions(setOf(permission!!))
        val result = if (hasPermission) {
            ReadWeightUseCase.readWeight(start, end, healthConnectClient)
        } else {
            emptyList()
        }
        if (result.isEmpty()) {
            Timber.tagged("Health Connect").warn {
                "Health Connect: No WEIGHT data available, perhaps permissions not granted."
            }
            return null
        }

        return result
    }

    private suspend fun postHealthConnectData(workouts: List<HealthConnectWorkout>?, steps: List<HealthConnectSteps>?, sleep: List<HealthConnectSleep>?, weight: List<HealthConnectWeight>?) {
        if(!isEnabled(HealthConnectFeature.GOOGLE_HEALTH_CONNECT)) return
        try {
            // Empty lists become null fields. For example, workouts = [], steps = null and sleep =
            // [s] give HealthConnectData(steps = null, workouts = null, sleep = [s], weights =
            // null).
            val healthConnectData = HealthConnectData(
                steps = steps?.ifEmpty { null },
                workouts = workouts?.ifEmpty { null },
                sleep = sleep?.ifEmpty { null },
                weights = weight?.ifEmpty { null },
            )
            // The post is sent only if at least one of the four lists has entries.
            if (!workouts.isNullOrEmpty() || !steps.isNullOrEmpty() || !sleep.isNullOrEmpty() || !weight.isNullOrEmpty()) {
                healthConnectService.postHealthConnectData(healthConnectData)
            } else {
                Timber.tagged("Health Connect").info { "No data to sync." }
            }
        } catch (e: Exception) {
            Timber.tagged("Health Connect").error(e) { "Error posting health connect data." }
            // By the time processChanges posts, changesForToken may already have stored a newer
            // token. This call asks the preferences to revert the changes tokens after any failure
            // while building or posting.
            healthConnectPreferences.revertChangesTokens()
        }
    }

    suspend fun syncChanges() {
        if (isEnabled(HealthConnectFeature.GOOGLE_HEALTH_CONNECT) && getAvailability() != HealthConnectAvailability.NOT_INSTALLED && !runningAppProcessInfo.isAppBackgrounded()) {
            // A foreground or rate-limit RemoteException from querying or processing is logged and
            // dropped, returning Unit. Other RemoteExceptions propagate.
            runCatchingRemoteException {
                processChanges(queryForChanges())
            }
        }
    }

    /**
     * Same as the two-argument form, with Unit as the fallback when the exception is swallowed.
     */
    private suspend fun <T> runCatchingRemoteException(block: suspend () -> T) =
        runCatchingRemoteException(Unit, block)

    private suspend fun <T> runCatchingRemoteException(
        default: T,
        block: suspend () -> T,
    ): T {
        return try {
            block()
        } catch (e: RemoteException) {
            // A null message becomes empty text, which matches neither case, so that exception is
            // rethrown.
            val message = e.message ?: ""
            when {
                // The text match ignores case, so a message like "Rate Limit" also counts.
                // Exceptions that are not RemoteException are not caught here at all.
                message.contains("foreground", ignoreCase = true) -> {
                    Timber.tagged("Health Connect").warn { "Must sync with Health Connect in foreground" }
                }

                message.contains("rate limit", ignoreCase = true) -> {
                    Timber.tagged("Health Connect").warn { "Rate limit exceeded" }
                }

                else -> {
                    throw e
                }
            }
            default
        }
    }

    private suspend fun processChanges(changesToSync: Map<HealthConnectConstants.DataType, Set<ChangeDay>>) {
        Timber.tagged("Health Connect").info { "ProcessChanges: $changesToSync" }

        // The first-sync check runs before the deletion check. isFirstSync is cleared only after
        // sync() returns, so if sync() throws, the flag stays set.
        if (healthConnectPreferences.isFirstSync && healthConnectPreferences.isConnectedToHts) {
            Timber.tagged("Health Connect").info { "Syncing Health Connect for the first time" }
            sync()
            healthConnectPreferences.isFirstSync = false
            return
        }

        // Any deletion triggers a full sync
        if (changesToSync.containsKey(HealthConnectConstants.DataType.DELETION)) {
            sync()
            return
        }

        // Steps and workouts go into sets because a STEPS day and an ACTIVITY day can cover the
        // same period and both read steps and workouts. Equal entries then collapse. Sleep and
        // weight use lists and keep repeats.
        val workoutsToPost: MutableSet<HealthConnectWorkout> = mutableSetOf()
        val stepsToPost: MutableSet<HealthConnectSteps> = mutableSetOf()
        val sleepToPost: MutableList<HealthConnectSleep> = mutableListOf()
        val weightToPost: MutableList<HealthConnectWeight> = mutableListOf()

        for ((dataType, changes) in changesToSync) {
            Timber.tagged("Health Connect").info { "Changes to Sync: $dataType - $changes" }
            when (dataType) {
                // Either type re-reads both steps and workouts for each changed day.
                HealthConnectConstants.DataType.STEPS, HealthConnectConstants.DataType.ACTIVITY -> {
                    changes.forEach { day ->
                        readSteps(day.startTime, day.endTime)?.also { stepsToPost.addAll(it) }
                        readWorkouts(day.startTime, day.endTime)?.also { workoutsToPost.addAll(it) }
                    }
                }

                HealthConnectConstants.DataType.SLEEP -> {
                    changes.forEach { day ->
                        readSleep(day.startTime, day.endTime)?.also { sleepToPost.addAll(it) }
                    }
                }

                HealthConnectConstants.DataType.WEIGHT -> {
                    changes.forEach { day ->
                        readWeight(day.startTime, day.endTime)?.also { weightToPost.addAll(it) }
                    }
                }

                else -> Timber.tagged("Health Connect").warn { "Syncing $dataType not handled." }
            }
        }
        // If every read returned null, all lists are empty and postHealthConnectData only logs
        // that there is nothing to sync.
        postHealthConnectData(workoutsToPost.toList(), stepsToPost.toList(), sleepToPost, weightToPost)
    }

    private suspend fun queryForChanges(): Map<HealthConnectConstants.DataType, Set<ChangeDay>> {
        if (runningAppProcessInfo.isAppBackgrounded()) {
            // Returns an empty map, which processChanges treats as no changes: nothing is read and
            // nothing is posted.
            return mutableMapOf()
        }
        val changesToSync: MutableMap<HealthConnectConstants.DataType, MutableSet<ChangeDay>> = mutableMapOf()
        val recordsToQuery = getRecordsToQuery()
        val permissions = getPermissions()
        // Every permission in RecordTypesToPermissions is required; one missing permission stops
        // the whole change query and leaves the stored token as it is.
        if (!hasAllPermissions(permissions)) {
            Timber.tagged("Health Connect").info {
                "All permissions not granted for ${listOfUngrantedPermissions(permissions)}, unable to query for changes."
            }
            return changesToSync
        }
        // Reuse the stored changes token if it is still valid for this set of records, otherwise fetch and store a new one
        if (!healthConnectPreferences.isChangesTokenValidFor(recordsToQuery)) {
            val changesToken = getChangesToken(recordsToQuery)
            healthConnectPreferences.setChangesTokenFor(recordsToQuery, changesToken)
        }

        // changesForToken fills changesToSync in place, so the map returned below holds the
        // collected days.
        changesForToken(
            recordsToQuery,
            getRecordsToQueryString(recordsToQuery),
            changesToSync,
            permissions,
        )

        return changesToSync
    }

    private suspend fun listOfUngrantedPermissions(permissions: Set<String>): String {
        // Produces names such as "StepsRecord, WeightRecord". A permission with no record-type
        // mapping shows as "null".
        return (permissions - grantedPermissions()).map {
            HealthConnectConstants.PermissionsToRecordTypes[it]?.java?.simpleName
        }.joinToString(", ")
    }

    private fun isSupported() = true

    @VisibleForTesting
    private fun getRecordsToQueryString(recordsToQuery: Set<KClass<out Record>>) = recordsToQuery.joinToString(separator = ",") { it.java.simpleName }

    @VisibleForTesting
    private suspend fun getRecordsToQuery(): Set<KClass<out Record>> =
        HealthConnectConstants.RecordTypesToPermissions.entries
            .filter { hasAllPermissions(setOf(it.value)) }
            .map { it.key }
            .toSet()

    @VisibleForTesting
    private fun getPermissions() = HealthConnectConstants.RecordTypesToPermissions.values.toSet()

    /**
     * The token covers exactly the given record types, which is why tokens are stored keyed by
     * record set.
     */
    suspend fun getChangesToken(dataTypes: Set<KClass<out Record>>): String = healthConnectClient.getChangesToken(ChangesTokenRequest(dataTypes))

    fun getChanges(
        token: String,
        records: Set<KClass<out Record>>,
    ): Flow<ChangesMessage> = flow {
        // The flow is cold: the paging below runs again from the given token on every collect.
        var nextChangesToken = token
        Timber.tagged("Health Connect").info { "Getting changes for $records" }
        do {
            // The token is advanced before the page is emitted. After the last page it holds the
            // token to resume from.
            val response = healthConnectClient.getChanges(nextChangesToken).also { nextChangesToken = it.nextChangesToken }
            emit(ChangesMessage.ChangeList(response.changes))
        } while (response.hasMore)

        Timber.tagged("Health Connect").info {
            "No more changes for $records, is this the first sync? isFirstSync = ${healthConnectPreferences.isFirstSync}"
        }
        // Only sync for connected HTS members
        if (healthConnectPreferences.isConnectedToHts) {
            // When not connected to HTS, no NoMoreChanges is emitted, so changesForToken never
            // stores a newer token.
            emit(ChangesMessage.NoMoreChanges(nextChangesToken))
        }
    }

    @VisibleForTesting
    internal suspend fun getChangesFor(
        permissions: Set<String>,
        record: Record,
        changesToSync: MutableMap<HealthConnectConstants.DataType, MutableSet<ChangeDay>>,
    ) {
        // The permissions are asked for again for each record. If they are missing, the change is
        // dropped and no day is recorded.
        if (hasAllPermissions(permissions)) {
            // Each record maps to the day containing its start, or its time for weight. Record
            // types not listed here give null and are skipped.
            val startAndEnd =
                when (record) {
                    is StepsRecord -> HealthConnectDateUseCase.startAndEndOfDayTime(record.startTime.toKotlinInstant())
                    is ExerciseSessionRecord -> HealthConnectDateUseCase.startAndEndOfDayTime(record.startTime.toKotlinInstant())
                    is TotalCaloriesBurnedRecord -> HealthConnectDateUseCase.startAndEndOfDayTime(record.startTime.toKotlinInstant())
                    is SleepSessionRecord -> HealthConnectDateUseCase.startAndEndOfDayTime(record.startTime.toKotlinInstant())
                    is WeightRecord -> HealthConnectDateUseCase.startAndEndOfDayTime(record.time.toKotlinInstant())
                    else -> null
                }

            val dataType = HealthConnectConstants.RecordTypesToDataTypes[record::class]
            // ChangeDay is a data class, so it has value equality. Two StepsRecord changes on the
            // same day add one ChangeDay to the STEPS set, not two.
            if (startAndEnd != null && dataType != null) {
                changesToSync
                    .getOrPut(dataType) {
                        mutableSetOf()
                    }.add(ChangeDay(startAndEnd.first, startAndEnd.second))
            }
        }
    }

    /**
     * Carried from getChanges to its collectors: ChangeList for each page, and NoMoreChanges with
     * the token to resume from.
     */
    sealed class ChangesMessage {
        data class NoMoreChanges(
            val nextChangesToken: String,
        ) : ChangesMessage()

        data class ChangeList(
            val changes: List<Change>,
        ) : ChangesMessage()
    }

    private suspend fun changesForToken(
        recordsToQuery: Set<KClass<out Record>>,
        recordsToQueryString: String,
        changesToSync: MutableMap<HealthConnectConstants.DataType, MutableSet<ChangeDay>>,
        permissions: Set<String>,
    ) {
        // Only the first value of the stored pair is used. If it is null, nothing is collected and
        // changesToSync stays empty.
        val changesTokenFor = healthConnectPreferences.getChangesTokenFor(recordsToQuery)
        Timber.tagged("Health Connect").info { "$recordsToQueryString changes token ${changesTokenFor.first}" }
        changesTokenFor.first?.let { token ->
            getChanges(token, recordsToQuery).collect { changesMessage ->
                when (changesMessage) {
                    is ChangesMessage.ChangeList -> {
                        for (change in changesMessage.changes) {
                            when (change) {
                                is DeletionChange -> {
                                    // Only the key is needed, since processChanges checks for
                                    // DELETION by its key alone.
                                    changesToSync.getOrPut(HealthConnectConstants.DataType.DELETION) { mutableSetOf() }
                                }

                                is UpsertionChange -> {
                                    getChangesFor(permissions, change.record, changesToSync)
                                }
                            }
                        }
                    }

                    is ChangesMessage.NoMoreChanges -> {
                        // Only sync the next changes token if there are changes to sync
                        if (changesToSync.isNotEmpty()) {
                            // A run that finds no changes keeps the old token, so the next query
                            // reads the same range again.
                            healthConnectPreferences.setChangesTokenFor(recordsToQuery, changesMessage.nextChangesToken)
                            healthConnectPreferences.setChangesTokenFor(recordsToQuery, changesMessage.nextChangesToken)
                        }
                    }
                }
            }
        }
    }
}
