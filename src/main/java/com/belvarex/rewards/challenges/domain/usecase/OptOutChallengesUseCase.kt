/*
 * Passes an opt-out request straight to the repository and returns its Boolean result unchanged.
 */
package com.belvarex.rewards.challenges.domain.usecase

import com.belvarex.rewards.challenges.domain.model.OptInRuleId
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository

class OptOutChallengesUseCase(
    private val challengesRepository: ChallengesRepository
) {
    suspend fun optOut(
        optInRuleId: OptInRuleId,
    ): Boolean {
        return challengesRepository.optOutOfChallenge(optInRuleId)
    }
}
