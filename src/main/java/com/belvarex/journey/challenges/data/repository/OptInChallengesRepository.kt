/*
 * Loads the current user's opt-in challenges on the injected dispatcher. It awaits the user from
 * UserManager and requests the network source with that user's UUID as a string. It then maps each
 * optinAchievements entry to a domain Challenge through ChallengeMapper; recentFailedAchievements
 * is not used.
 */
package com.belvarex.journey.challenges.data.repository

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.journey.challenges.data.ChallengesDataSource
import com.belvarex.journey.challenges.data.mapper.ChallengeMapper
import com.belvarex.journey.challenges.domain.model.Challenge
import com.belvarex.journey.challenges.domain.repository.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class OptInChallengesRepository(
    private val challengesNetworkSource: ChallengesDataSource.Network,
    private val userManager: UserManager,
    private val dispatcher: CoroutineDispatcher
) : ChallengesRepository {

    override suspend fun getOptInChallenges(): List<Challenge> = withContext(dispatcher) {
        challengesNetworkSource.getOptInChallenges(getUser().uuid.toString())
            .optinAchievements
            .map { optInAchievement -> ChallengeMapper.mapToChallenge(optInAchievement) }
    }

    /**
     * await suspends until the reactive user source emits, and rethrows its error to
     * getOptInChallenges.
     */
    private suspend fun getUser(): User = userManager.getUser().await()
}
