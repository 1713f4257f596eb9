/*
 * Keeps the challenge list in a local source and records when it was last saved, as epoch
 * milliseconds in user preferences under a fixed key. `save` writes the timestamp and then the
 * entities. `isExpired` compares that timestamp with the current UTC time. `clear` empties the
 * local source and resets the timestamp to 0, which `isExpired` treats as expired. `get` reads the
 * local source without checking expiry, so callers must call `isExpired` themselves.
 */
package com.belvarex.rewards.challenges.data.cache

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.rewards.challenges.data.ChallengesDataSource.Local
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity
import com.belvarex.rewards.common.util.TimeProvider

class ChallengesCacheControl(
    private val localSource: Local,
    private val userPreferencesManager: UserPreferencesManager,
    private val timeProvider: TimeProvider,
    val expirationInMillis: Long = EXPIRATION_IN_MILLIS,
) : CacheControl<List<OptInAchievementEntity>> {

    private val currentMillis: Long get() = timeProvider.currentInstantInUTC.toEpochMilliseconds()

    override suspend fun get(): List<OptInAchievementEntity> {
        return localSource.getAchievementEntities()
    }

    override fun save(data: List<OptInAchievementEntity>) {
        userPreferencesManager.putLong(GET_CHALLENGES_CACHED_TIME_MILLIS_KEY,
            timeProvider.currentInstantInUTC.toEpochMilliseconds())
        localSource.putAchievementEntities(data)
    }

    override fun isExpired(): Boolean {
        val updateTimeMillis = userPreferencesManager.getLong(GET_CHALLENGES_CACHED_TIME_MILLIS_KEY, 0L)
        val timeDiff = currentMillis - updateTimeMillis
        // A stored 0 means the cache was never saved or was cleared. Otherwise it expires once the
        // age reaches the window: with the default 300,000 ms, a save at 1,000,000 expires from
        // 1,300,000 onward.
        return updateTimeMillis == 0L || timeDiff >= expirationInMillis
    }

    override fun clear() {
        localSource.clear()
        userPreferencesManager.putLong(GET_CHALLENGES_CACHED_TIME_MILLIS_KEY, 0L)
    }

    private companion object {
        private const val GET_CHALLENGES_CACHED_TIME_MILLIS_KEY = "getChallengesCachedTimeMillisKey"

        private val EXPIRATION_IN_MILLIS: Long = 5 * 60 * 1000L // 5 minutes
    }
}
