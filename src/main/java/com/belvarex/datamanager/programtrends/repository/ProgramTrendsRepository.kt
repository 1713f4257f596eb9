/*
 * Fetches a member's activity and food pillar responses from ProgramTrendsApiService and keeps the
 * latest of each in its own SuspendLruCache. Every request sends the signed-in user's uuid as the
 * member id and the given end date formatted as yyyy-MM-dd through one shared, synchronized
 * SimpleDateFormat. The activity pillar can be read through the cache with getOrCreate or getFlow,
 * while both pillars can be reloaded with update through the refresh methods. clearCache empties
 * both caches.
 */
package com.belvarex.datamanager.programtrends.repository

import android.util.Log
import com.belvarex.datamanager.programtrends.model.ActivityPillarResponse
import com.belvarex.datamanager.programtrends.model.FoodPillarResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.functional.Singleton
import com.belvarex.functional.SuspendLruCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import unnamed.ProgramTrendsApiService

/**
 * Both caches are keyed by Unit, which has a single value, so each cache can hold only one
 * response however many end dates are requested.
 */
class ProgramTrendsRepository private constructor(
    private val programTrendsService: ProgramTrendsApiService,
    private val userManager: UserManager,
    private val activityPillarCache: SuspendLruCache<Unit, ActivityPillarResponse> = SuspendLruCache(maxSize = 1),
    private val foodPillarCache: SuspendLruCache<Unit, FoodPillarResponse> = SuspendLruCache(maxSize = 1),
) {
    companion object {
        operator fun invoke(app: BaseApplication): ProgramTrendsRepository =
            instance.getInstance(app)

        /**
         * One repository is built per BaseApplication through Singleton. Its service and
         * UserManager both come from that application, and invoke is the public way to get it.
         */
        private val instance = Singleton<BaseApplication, ProgramTrendsRepository> { application ->
            ProgramTrendsRepository(
                programTrendsService = ProgramTrendsApiService(application),
                userManager = application.appComponent.userManager()
            )
        }

        /**
         * SimpleDateFormat is not thread-safe, and this single instance is shared by every
         * coroutine that formats a date here, so each use synchronizes on it. Locale.US keeps the
         * digits ASCII, giving strings like 2024-03-05.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    // The message is only built when the tagged tree accepts the priority.
    private inline fun logd(message: () -> String) {
        val tree = Timber.tagged("ProgramTrendsRepository")
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, message())
        }
    }

    /**
     * Works like logd but also passes the throwable, so Timber can log the stack trace along with
     * the message.
     */
    private inline fun loge(throwable: Throwable, message: () -> String) {
        val tree = Timber.tagged("ProgramTrendsRepository")
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, throwable, message())
        }
    }

    suspend fun getActivityPillar(endDate: Date): ActivityPillarResponse {
        return activityPillarCache.getOrCreate(Unit) {
            // If there is no user, or the user has no uuid, the member id sent is an empty string
            // rather than null.
            val response = programTrendsService.getActivityPillar(
                memberId = userManager.getUserBlocking()?.uuid?.toString().orEmpty(),
                endDate = synchronized(dateFormat) { dateFormat.format(endDate) }
            )
            logd { "Got activity pillar: $response" }
            response
        }
    }

    fun getActivityPillarFlow(endDate: Date): Flow<ActivityPillarResponse> {
        return activityPillarCache.getFlow(Unit) {
            // This loader skips logging, unlike getActivityPillar, but otherwise sends the same
            // request to fill the same Unit entry.
            programTrendsService.getActivityPillar(
                memberId = userManager.getUserBlocking()?.uuid?.toString().orEmpty(),
                endDate = synchronized(dateFormat) { dateFormat.format(endDate) }
            )
        }
    }

    suspend fun refreshActivityPillar(endDate: Date): ActivityPillarResponse =
        activityPillarCache.update(Unit) {
            // Any Exception from the lookup or the call is logged and replaced by a placeholder
            // with empty strings, false and null. The update then gets that placeholder instead of
            // failing, and callers receive it too.
            try {
                val response = programTrendsService.getActivityPillar(
                    memberId = userManager.getUserBlocking()?.uuid?.toString().orEmpty(),
                    endDate = synchronized(dateFormat) { dateFormat.format(endDate) }
                )
                logd { "Refreshed activity pillar: $response" }
                response
            } catch (e: Exception) {
                loge(e) { "Failed to refresh activity pillar" }
                ActivityPillarResponse("", "", false, "", null)
            }
        }

    /**
     * Food has no read-through getter here, so this refresh is the only way a food response gets
     * into foodPillarCache.
     */
    suspend fun refreshFoodPillar(endDate: Date): FoodPillarResponse =
        foodPillarCache.update(Unit) {
            try {
                val response = programTrendsService.getFoodPillar(
                    memberId = userManager.getUserBlocking()?.uuid?.toString().orEmpty(),
                    endDate = synchronized(dateFormat) { dateFormat.format(endDate) }
                )
                logd { "Refreshed food pillar: $response" }
                response
            } catch (e: Exception) {
                loge(e) { "Failed to refresh food pillar" }
                FoodPillarResponse("", "", false, "", null)
            }
        }

    /**
     * Empties the activity cache and then the food cache, so the next read or refresh of either
     * fetches from the service again.
     */
    suspend fun clearCache() {
        activityPillarCache.evictAll()
        foodPillarCache.evictAll()
    }
}
