/*
 * Exception that carries the conflict error payload so callers can read its fields.
 */
package com.belvarex.rewards.challengedetails.domain

internal data class ConflictingTimePeriodException(
        val challengeError: ConflictingTimePeriodChallengeError
) : Exception()
