/*
 * Finds one opt-in challenge by its id and time period, and runs the repository fetch on the
 * injected dispatcher.
 */
package com.belvarex.rewards.challenges.domain.usecase

import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetChallengeByIdUseCase(
    private val repository: ChallengesRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun getChallenge(
        id: String,
        timePeriod: TimePeriod,
        force: Boolean
    ): Challenge {
        return withContext(dispatcher) {
            // Both fields must match, so a challenge with the same id in another period is
            // skipped. The first match wins, and an empty or unmatched list throws
            // ChallengeNotFound.
            return@withContext repository.getOptInChallenges(force).firstOrNull {
                it.id == id && it.timePeriod == timePeriod
            } ?: throw ChallengeNotFound()
        }
    }
}
