/*
 * Sealed set of events sent to the challenge details screen; only page opening and joining carry
 * data.
 */
package com.belvarex.rewards.challengedetails.presentation

import com.belvarex.rewards.challenges.domain.model.TimePeriod

sealed class Action {
    /**
     * Every field is nullable, and timePeriod falls back to CURRENT only when it is omitted, not
     * when null is passed.
     */
    data class PageOpened(
        val challengeId: String? = null,
        val timePeriod: TimePeriod? = TimePeriod.CURRENT,
        val challengeRuleRef: String? = null,
    ) : Action()

    data class JoinChallenge(
        val timePeriod: TimePeriod = TimePeriod.CURRENT,
    ) : Action()

    object LeaveChallenge : Action()
    object LeaveJoinChallenge : Action()
    object LeaveJoinChallengeDismissed : Action()
    object GetChallenge : Action()
    object GetChallengeByRuleRef : Action()
}
