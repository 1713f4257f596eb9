/*
 * Declares the source from which the use case reads opt-in challenges.
 */
package com.belvarex.journey.challenges.domain.repository

import com.belvarex.journey.challenges.domain.model.Challenge

interface ChallengesRepository {
    suspend fun getOptInChallenges(): List<Challenge>
}
