/*
 * Models the screen outcomes of loading, leaving, joining, or a conflicting join as a sealed
 * hierarchy. Each case exposes a challenge and a period; a case that does not pass its own gets an
 * empty model and CURRENT.
 */
package com.belvarex.rewards.challengedetails.presentation

import com.belvarex.rewards.R
import com.belvarex.rewards.challengedetails.analytics.ChallengeDetailAnalyticsProvider
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel

sealed class ViewState(
    open val challenge: ChallengeUiModel = ChallengeUiModel(),
    private val challengeDetailAnalyticProvider: ChallengeDetailAnalyticsProvider? = null,
    open val timePeriod: TimePeriod = TimePeriod.CURRENT,
) {

    data class LoadedChallenge(override val challenge: ChallengeUiModel) :
        ViewState(challenge = challenge)

    data class LeftChallenge(override val challenge: ChallengeUiModel = ChallengeUiModel()) :
        ViewState()

    data class JoinedChallenge(
        override val challenge: ChallengeUiModel,
        override val timePeriod: TimePeriod,
        val oldChallenge: ChallengeUiModel?,
    ) : ViewState(timePeriod = timePeriod, challenge = challenge) {
        /**
         * The checks run in order, so NEXT with an oldChallenge gives the leave-and-join-next
         * text, NEXT alone gives join-next, CURRENT with an oldChallenge gives leave-and-join, and
         * otherwise the plain join text.
         */
        val messageTemplateResId: Int = when {
            timePeriod == TimePeriod.NEXT && oldChallenge != null -> R.string.challenges_leave_and_join_message_next
            timePeriod == TimePeriod.NEXT -> R.string.challenges_join_message_next
            oldChallenge != null -> R.string.challenges_leave_and_join_message
            else -> R.string.challenges_join_message
        }
    }

    /**
     * Carries the old challenge's id and rule id as non-null strings, along with the requested
     * challenge and its period.
     */
    data class ConflictChallengeJoin(
        val oldChallengeId: String,
        val oldChallengeRuleId: String,
        override val timePeriod: TimePeriod,
        override val challenge: ChallengeUiModel,
    ) : ViewState()
}
