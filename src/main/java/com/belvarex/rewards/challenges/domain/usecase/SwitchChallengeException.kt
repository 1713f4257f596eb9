/*
 * Exception with a fixed message for a challenge that cannot be switched.
 */
package com.belvarex.rewards.challenges.domain.usecase

class SwitchChallengeException: Exception() {
    override val message: String = "Challenge can not be switched!"
}
