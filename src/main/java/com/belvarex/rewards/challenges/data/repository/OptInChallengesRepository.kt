/*
 * Serves opt-in challenges by combining a time-limited cache of achievement entities, a network
 * source and the current user from UserManager. Every public method switches to the injected
 * dispatcher, then awaits the user so that its uuid string can address the network calls. Reads go
 * to the network only when forced or when the cache has expired, and that network result replaces
 * the cache. Opting in or out clears the cache. Lookup by rule reference always goes to the
 * network and never touches the cache.
 */
package com.belvarex.rewards.challenges.data.repository

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.http.HttpStatusCode
import com.belvarex.rewards.challenges.data.ChallengesDataSource
import com.belvarex.rewards.challenges.data.cache.CacheControl
import com.belvarex.rewards.challenges.data.mapper.ChallengeMapper
import com.belvarex.rewards.challenges.data.mapper.OptInAchievementEntityMapper
import com.belvarex.rewards.challenges.data.model.ChallengeTimePeriod
import com.belvarex.rewards.challenges.data.model.OptInToChallengeRequest
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity
import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.OptInRuleId
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * Repository for challenges
 */
class OptInChallengesRepository(
    private val challengesCacheControl: CacheControl<List<OptInAchievementEntity>>,
    private val challengesNetworkSource: ChallengesDataSource.Network,
    private val userManager: UserManager,
    private val dispatcher: CoroutineDispatcher
) : ChallengesRepository {

    /**
     * Suspends until the Rx source from UserManager emits the user; if that source fails, the
     * exception propagates out of the calling method before any network call is made.
     */
    private suspend fun getUser(): User {
        return userManager.getUser().await()
    }

    /**
     * Fetch challenges from the network when forced or the cache has expired, else read them from the cache
     */
    override suspend fun getOptInChallenges(force: Boolean): List<Challenge> = withContext(dispatcher) {
        // If force is false and the cache is still valid, the saved entities are mapped without
        // any network call.
        if (force || challengesCacheControl.isExpired()) {
            val user = getUser()

            val challengeCollection = challengesNetworkSource.getOptInChallenges(user.uuid.toString())

            // Pipe the request from the server to cache
            val deferred = async {
                challengeCollection.optinAchievements.map {
                    OptInAchievementEntityMapper.toEntity(it)
                }
            }
            // Awaiting here means the cache is rewritten before the result is returned. If the
            // network call threw, this line is never reached and the old cache is left unchanged.
            cacheEntities(deferred.await())

            // Map the response to challenges
            val mapDeferred = async { challengeCollection.optinAchievements.map { ChallengeMapper.mapToChallenge(it) } }
            // This last expression is the withContext result, so the returned list is mapped from
            // the server response rather than reread from the cache.
            mapDeferred.await()
        } else {
            // Map cached entities to challenges
            challengesCacheControl.get().map { ChallengeMapper.mapToChallenge(it) }
        }
    }

    /**
     * Send message to server to opt into the specified challenge and the cache is cleared
     */
    override suspend fun optInToChallenge(optInId: String, timePeriod: TimePeriod): OptInRuleId =
        withContext(dispatcher) {
            val user = getUser()

            val challengeOptinResponse = challengesNetworkSource.optIntoChallenge(
                user.uuid.toString(),
                optInId,
                OptInToChallengeRequest(getChallengeTimePeriod(timePeriod))
            )

            // The cache is cleared only after the server call returns. If the opt-in request
            // throws, the cached list is kept.
            challengesCacheControl.clear()

            return@withContext OptInRuleId(optInRuleId = challengeOptinResponse.optinRuleId)
        }

    /**
     * Send message to server to opt out of the specified challenge
     */
    override suspend fun optOutOfChallenge(optInRuleId: OptInRuleId): Boolean = withContext(dispatcher) {
        val user = getUser()
        // Unlike opt-in, the cache is cleared before the request, so it is emptied even when the
        // opt-out call fails or throws.
        challengesCacheControl.clear()
        val response = challengesNetworkSource.optOutOfChallenge(
            user.uuid.toString(),
            optInRuleId.optInRuleId
        )

        // Only a status that fromCode maps to Success returns true. Every other status yields
        // false rather than an exception.
        return@withContext when (HttpStatusCode.fromCode(response.code())) {
            is HttpStatusCode.Success -> true
            else -> false
        }
    }

    /**
     * Get the challenge specified by the rule reference id from the network
     */
    override suspend fun getChallengeByRuleRef(ruleRef: String): Challenge = withContext(dispatcher) {
        val user = getUser()

        val optInAchievement = challengesNetworkSource.getChallengeByRuleRef(
            user.uuid.toString(),
            ruleRef
        )

        return@withContext ChallengeMapper.mapToChallenge(optInAchievement)
    }

    private fun cacheEntities(entities: List<OptInAchievementEntity>) {
        // Clearing before saving means the stored list holds only the new entities and none from
        // the previous fetch.
        challengesCacheControl.clear()
        challengesCacheControl.save(entities)
    }

    private fun getChallengeTimePeriod(selectedChallengeTimePeriod: TimePeriod): ChallengeTimePeriod {
        // Only NEXT maps to ChallengeTimePeriod.NEXT. Every other TimePeriod value becomes
        // CURRENT.
        return if (selectedChallengeTimePeriod == TimePeriod.NEXT) ChallengeTimePeriod.NEXT
        else ChallengeTimePeriod.CURRENT
    }
}
