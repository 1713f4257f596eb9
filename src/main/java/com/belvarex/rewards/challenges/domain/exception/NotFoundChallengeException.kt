/*
 * One shared exception instance signalling that a filtered challenge lookup failed.
 */
package com.belvarex.rewards.challenges.domain.exception

object NotFoundChallengeException : IllegalStateException("filtered challenge not found")
