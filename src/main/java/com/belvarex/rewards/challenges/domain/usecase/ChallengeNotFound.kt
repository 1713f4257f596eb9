/*
 * Thrown by GetChallengeByIdUseCase when no challenge matches both id and period.
 */
package com.belvarex.rewards.challenges.domain.usecase

class ChallengeNotFound : Exception() {
    override val message: String = "Challenge not found!"
}
