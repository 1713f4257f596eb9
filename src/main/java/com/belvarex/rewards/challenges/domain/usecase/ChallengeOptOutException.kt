/*
 * Exception with a fixed message for a challenge that could not be opted out of.
 */
package com.belvarex.rewards.challenges.domain.usecase

class ChallengeOptOutException: Exception() {
    override val message: String = "Challenge can not OptOut!"
}
