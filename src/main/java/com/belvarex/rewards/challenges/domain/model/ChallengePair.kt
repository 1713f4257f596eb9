/*
 * Bundles two challenges, one held as opted out and one as opted in.
 */
package com.belvarex.rewards.challenges.domain.model

data class ChallengePair(
    val optedOutOfChallenge: Challenge,
    val optedInChallenge: Challenge
)
