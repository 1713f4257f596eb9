/*
 * Declares the suspending source of opt-in challenges: list them, join or leave one, and look one
 * up by rule reference. The use cases in this package call it.
 */
package com.belvarex.rewards.challenges.domain.repository

import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.OptInRuleId
import com.belvarex.rewards.challenges.domain.model.TimePeriod

interface ChallengesRepository {
    /**
     * A caller that leaves out force, as OptIntoChallengesUseCase does, passes true.
     */
    suspend fun getOptInChallenges(force: Boolean = true): List<Challenge>
    suspend fun optOutOfChallenge(optInRuleId: OptInRuleId): Boolean
    suspend fun optInToChallenge(optInId: String, timePeriod: TimePeriod): OptInRuleId
    suspend fun getChallengeByRuleRef(ruleRef: String): Challenge
}
