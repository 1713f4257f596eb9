/*
 * Declares the suspending network call that loads one user's opt-in challenges by UUID.
 */
package com.belvarex.journey.challenges.data

import com.belvarex.journey.challenges.data.model.OptInChallengesResponse

interface ChallengesDataSource {
    interface Network {
        suspend fun getOptInChallenges(userUuid: String): OptInChallengesResponse
    }
}
