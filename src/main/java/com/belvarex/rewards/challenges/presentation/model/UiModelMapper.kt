/*
 * Converts a domain Challenge into the ChallengeUiModel that the challenge screens display. Every
 * time-dependent field is worked out against an instant and a time zone that the caller supplies.
 * toChallengeUiModel builds the model in one pass. It hands the badge text, the joined state and
 * the progress percentage to three private helpers, and each helper depends only on the challenge
 * and that instant.
 */
package com.belvarex.rewards.challenges.presentation.model

import androidx.annotation.StringRes
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.common.extensions.formatDateTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

object UiModelMapper {

    /**
     * The same currentInstant goes to every helper and countdown, so the badge, the joined state
     * and the remaining times all agree with each other for one mapping.
     */
    fun toChallengeUiModel(
        challenge: Challenge,
        currentInstant: Instant,
        timeZone: TimeZone
    ): ChallengeUiModel = with(challenge) {
        // The arguments are positional, so their order must match the ChallengeUiModel constructor
        // exactly. Each formatted date falls back to an empty string when formatting yields null.
        // The first duration uses the end shifted one minute later in the given zone, and the
        // second uses the unshifted end against currentInstant.
        ChallengeUiModel(
            id,
            ruleId,
            ruleRef,
            title,
            shortDescription,
            description,
            imageUrl,
            category,
            progress,
            rulesHeader,
            rulesDescription,
            headerGradientColors,
            getBadgeTagStringRes(challenge, currentInstant),
            participants,
            getProgressPercentage(currentCountProgress, requireCountToEarn),
            totalTimesEarned,
            startInstant.formatDateTime("EEEE", timeZone) ?: "",
            startInstant.formatDateTime("EEEE',' MMMM d', at' hh:mm aa", timeZone) ?: "",
            endInstant.formatDateTime("EEEE',' MMMM d', at' hh:mm aa", timeZone) ?: "",
            CountDownRemainingTime(endInstant.plus(1, DateTimeUnit.MINUTE, timeZone), startInstant).getDurationTimeUnit(),
            CountDownRemainingTime(endInstant, currentInstant).getDurationTimeUnit(),
            getChallengeState(challenge, currentInstant),
            isCompleted,
            CountDownRemainingTime(startInstant, currentInstant),
            this.postJoinedAction,
            this.canStartCurrentPeriod,
            this.canStartNextPeriod,
            this.mostRecentEarn.formatDateTime("MM/dd/yy", timeZone),
            this.timePeriod
        )
    }

    private fun getChallengeState(
        challenge: Challenge,
        currentInstant: Instant
    ): ChallengeJoinedState = when {
        // Branch order matters: a challenge that is opted in but not active at currentInstant
        // falls through to the upcoming case, and anything not opted in is NotJoined whatever its
        // activity.
        challenge.isOptedIn && challenge.isActive(currentInstant) -> {
            ChallengeJoinedState.ActiveAndJoined(
                isTagCheckVisible = challenge.isCompleted,
                isStartNowEnabled = challenge.canStartCurrentPeriod,
                isStartNextEnabled = challenge.canStartNextPeriod
            )
        }
        challenge.isOptedIn -> {
            ChallengeJoinedState.JoinedAndUpComing(
                isStartNowEnabled = challenge.canStartCurrentPeriod,
                isStartNextEnabled = challenge.canStartNextPeriod
            )
        }
        else -> ChallengeJoinedState.NotJoined(
            isStartNowEnabled = challenge.canStartCurrentPeriod,
            isStartNextEnabled = challenge.canStartNextPeriod
        )
    }

    @StringRes
    private fun getBadgeTagStringRes(
        challenge: Challenge,
        currentInstant: Instant
    ): Int = when {
        // Completion wins over every other state, so a finished challenge shows this badge even
        // while it is still active.
        challenge.isCompleted -> R.string.challenges_you_did_it
        challenge.isOptedIn && challenge.isActive(currentInstant)-> R.string.challenges_in_progress
        else -> R.string.challenges_joined
    }

    private fun getProgressPercentage(
        currentCountProgress: Int,
        requiredToEarn: Int
    ) = if (requiredToEarn == 0) {
        0 // Avoid divide by zero
    } else {
        (currentCountProgress / requiredToEarn.toFloat() * 100).toInt()
    }
}
