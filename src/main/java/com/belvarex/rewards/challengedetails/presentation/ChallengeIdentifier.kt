/*
 * Keys that locate one challenge; the default instance has no id or rule reference and uses the
 * CURRENT period.
 */
package com.belvarex.rewards.challengedetails.presentation

import com.belvarex.rewards.challenges.domain.model.TimePeriod

data class ChallengeIdentifier(
    val challengeId: String? = null,
    val timePeriod: TimePeriod = TimePeriod.CURRENT,
    val challengeRuleRef: String? = null,
    val challengeRuleId: String? = null,
)
