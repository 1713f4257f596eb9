/*
 * Moves a user from one challenge to another through the repository, then reads the opted-in list
 * to return both challenges as a pair. The old challenge is opted out by its rule id but looked up
 * by its plain id. The new one must match both id and time period. The opt-out, opt-in and list
 * fetch run in that order, each awaited before the next.
 */
package com.belvarex.rewards.challenges.domain.usecase

import com.belvarex.rewards.challenges.domain.exception.NotFoundChallengeException
import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.ChallengePair
import com.belvarex.rewards.challenges.domain.model.OptInRuleId
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher

class SwitchChallengeUseCase(
    private val challengesRepository: ChallengesRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     *  Opt out  of [oldChallengeRuleId] then opt in on [newChallengeIdToOptIn] with [timePeriod]
     *  then get updated challenges to find the opt out and opt in challenge objects
     */
    suspend fun switchChallenge(
        switchCriteria: SwitchCriteria
    ): ChallengePair {
        challengesRepository.optOutOfChallenge(switchCriteria.oldChallengeRuleId)
        challengesRepository.optInToChallenge(
            switchCriteria.newChallengeIdToOptIn,
            switchCriteria.newChallengeTimePeriod
        )

        return challengesRepository.getOptInChallenges().let { listOfChallenges: List<Challenge> ->
            val oldChallenge = listOfChallenges.find { it.id == switchCriteria.oldChallengeId }
            val newChallenge =
                listOfChallenges.find { it.id == switchCriteria.newChallengeIdToOptIn &&
                        it.timePeriod == switchCriteria.newChallengeTimePeriod }
            // Throws when either challenge is absent from the fetched list, after both repository
            // calls have already run.
            if (oldChallenge == null || newChallenge == null) {
                throw NotFoundChallengeException
            } else {
                ChallengePair(oldChallenge, newChallenge)
            }
        }
    }

    /**
     * The old challenge carries two ids: the rule id for opting out and the challenge id for the
     * lookup.
     */
    data class SwitchCriteria(
        val oldChallengeRuleId: OptInRuleId,
        val oldChallengeId: String,
        val newChallengeIdToOptIn: String,
        val newChallengeTimePeriod: TimePeriod
    )
}
