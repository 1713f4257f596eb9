/*
 * Sorts the repository's opt-in challenges into groups keyed by ChallengeGroup, based on opt-in
 * state and timing.
 */
package com.belvarex.rewards.challenges.domain.usecase

import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.ChallengeGroup
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetGroupedChallengesUseCase(
    private val repository: ChallengesRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun getChallenges(force: Boolean): Map<ChallengeGroup, List<Challenge>> {
        // groupBy keeps the repository order inside each group and only creates keys that have at
        // least one challenge, so an empty list gives an empty map.
        return repository.getOptInChallenges(force).groupBy { getChallengeGroup(it) }
    }

    private fun getChallengeGroup(challenge: Challenge): ChallengeGroup {
        return when {
            // The checks run in order, so an opted-in challenge that counts as both current and
            // upcoming goes to ACTIVE. Anything not opted in, or opted in but neither current nor
            // upcoming, is NOT_JOINED.
            challenge.isOptedIn && challenge.isCurrent() -> ChallengeGroup.ACTIVE
            challenge.isOptedIn && challenge.isUpComing() -> ChallengeGroup.UPCOMING
            else -> ChallengeGroup.NOT_JOINED
        }
    }
}
