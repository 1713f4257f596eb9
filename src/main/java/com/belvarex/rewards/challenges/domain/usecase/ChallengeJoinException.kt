/*
 * Thrown by OptIntoChallengesUseCase when joining fails and no time-period conflict can be read.
 */
package com.belvarex.rewards.challenges.domain.usecase

class ChallengeJoinException : Exception() {
    override val message: String = "Challenge can not Joined!"
}
