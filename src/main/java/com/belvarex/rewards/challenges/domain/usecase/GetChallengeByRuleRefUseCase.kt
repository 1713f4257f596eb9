/*
 * Fetches one challenge by its rule reference on the injected dispatcher. The result, or any
 * exception, comes straight from the repository.
 */
package com.belvarex.rewards.challenges.domain.usecase

import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetChallengeByRuleRefUseCase(
        private val repository: ChallengesRepository,
        private val dispatcher: CoroutineDispatcher
    ) {
        suspend fun getChallenge(
            ruleRef: String
        ): Challenge {
            return withContext(dispatcher) {
                repository.getChallengeByRuleRef(ruleRef)
            }
        }
}
