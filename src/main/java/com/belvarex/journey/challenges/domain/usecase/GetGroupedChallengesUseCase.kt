/*
 * Sorts every challenge the repository returns into active, upcoming or not-joined groups. Groups
 * with no challenges are absent from the resulting map.
 */
package com.belvarex.journey.challenges.domain.usecase

import com.belvarex.journey.challenges.domain.model.Challenge
import com.belvarex.journey.challenges.domain.model.ChallengeGroup
import com.belvarex.journey.challenges.domain.repository.ChallengesRepository

class GetGroupedChallengesUseCase(private val repository: ChallengesRepository) {

    suspend fun getChallenges(): Map<ChallengeGroup, List<Challenge>> =
        repository
            .getOptInChallenges()
            .groupBy { getChallengeGroup(it) }

    private fun getChallengeGroup(challenge: Challenge): ChallengeGroup =
        when {
            // Opted-in challenges that are neither current nor upcoming fall through to
            // NOT_JOINED, as does every challenge not opted into.
            challenge.isOptedIn && challenge.isCurrent() -> ChallengeGroup.ACTIVE
            challenge.isOptedIn && challenge.isUpComing() -> ChallengeGroup.UPCOMING
            else -> ChallengeGroup.NOT_JOINED
        }
}
