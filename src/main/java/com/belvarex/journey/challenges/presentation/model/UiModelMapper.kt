/*
 * UiModelMapper turns a domain Challenge into a ChallengeUiModel, given the current instant and
 * the time zone to show times in. Most fields are copied across as they are. The badge text,
 * progress percentage and joined state come from private helpers that check opt-in, completion and
 * isActive at currentInstant. Start and end times are formatted in the given zone, and the
 * countdowns are measured against currentInstant, so a mapped model only reflects the instant it
 * was built with.
 */
package com.belvarex.journey.challenges.presentation.model

import com.belvarex.journey.R
import com.belvarex.journey.challenges.domain.model.Challenge
import com.belvarex.weightmilestone.extensions.formatDateTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

object UiModelMapper {
    /**
     * This is the only public entry point, and it is a pure function of its three arguments.
     */
    fun toChallengeUiModel(
        challenge: Challenge,
        currentInstant: Instant,
        timeZone: TimeZone
    ): ChallengeUiModel {
        // Formatted start and end dates fall back to an empty string when formatting gives null,
        // but localMostRecentEarnFormatted passes the formatter's result through without that
        // fallback. totalDuration runs from start to one minute past endInstant, while
        // remainingDuration runs to endInstant itself.
        return ChallengeUiModel(
            challengeId = challenge.id,
            ruleId = challenge.ruleId,
            ruleRef = challenge.ruleRef,
            title = challenge.title,
            shortDescription = challenge.shortDescription,
            description = challenge.description,
            imageUrl = challenge.imageUrl,
            category = challenge.category,
            trackedDays = challenge.progress,
            rulesHeader = challenge.rulesHeader,
            rulesDescription = challenge.rulesDescription,
            headerGradientColors = challenge.headerGradientColors,
            badgeTagRes = getBadgeTagStringRes(challenge, currentInstant),
            participants = challenge.participants,
            progressPercentage = getProgressPercentage(challenge.currentCountProgress, challenge.requireCountToEarn),
            totalTimesEarned = challenge.totalTimesEarned,
            startingDayOfWeek = challenge.startInstant.formatDateTime("EEEE", timeZone = timeZone) ?: "",
            localStartDateFormatted = challenge.startInstant.formatDateTime("EEEE',' MMMM d', at' hh:mm aa", timeZone = timeZone) ?: "",
            localEndDateFormatted = challenge.endInstant.formatDateTime("EEEE',' MMMM d', at' hh:mm aa", timeZone = timeZone) ?: "",
            totalDuration = CountDownRemainingTime(
                challenge.endInstant.plus(1, DateTimeUnit.MINUTE, timeZone),
                challenge.startInstant
            ).durationTimeUnit,
            remainingDuration = CountDownRemainingTime(challenge.endInstant, currentInstant).durationTimeUnit,
            challengeJoinedState = getChallengeState(challenge, currentInstant),
            isCompleted = challenge.isCompleted,
            startCountDownRemainingTime = CountDownRemainingTime(challenge.startInstant, currentInstant),
            postJoinedAction = challenge.postJoinedAction,
            showStartNowButton = challenge.canStartCurrentPeriod,
            showStartNextWeekButton = challenge.canStartNextPeriod,
            localMostRecentEarnFormatted = challenge.mostRecentEarn.formatDateTime(
                datePattern = "MM/dd/yy",
                timeZone = timeZone
            ),
            timePeriod = challenge.timePeriod,
        )
    }

    /**
     * The order of the branches matters: an opted-in challenge is ActiveAndJoined only if isActive
     * is true at currentInstant. Any other opted-in challenge becomes JoinedAndUpComing, whatever
     * the reason isActive returned false.
     */
    private fun getChallengeState(challenge: Challenge, currentInstant: Instant): ChallengeJoinedState {
        return when {
            challenge.isOptedIn && challenge.isActive(currentInstant) -> {
                ChallengeJoinedState.ActiveAndJoined(challenge.isCompleted, challenge.canStartCurrentPeriod, challenge.canStartNextPeriod)
            }

            challenge.isOptedIn -> {
                ChallengeJoinedState.JoinedAndUpComing(challenge.canStartCurrentPeriod, challenge.canStartNextPeriod)
            }

            else -> {
                ChallengeJoinedState.NotJoined(challenge.canStartCurrentPeriod, challenge.canStartNextPeriod)
            }
        }
    }

    /**
     * isCompleted is tested first, so a completed challenge shows the "did it" badge even while it
     * is still active.
     */
    private fun getBadgeTagStringRes(challenge: Challenge, currentInstant: Instant): Int {
        return when {
            challenge.isCompleted -> R.string.challenges_you_did_it
            // Every case that is neither completed nor opted-in and active falls to the "joined"
            // string.
            challenge.isOptedIn && challenge.isActive(currentInstant) -> R.string.challenges_in_progress
            else -> R.string.challenges_joined
        }
    }

    private fun getProgressPercentage(currentCountProgress: Int, requiredToEarn: Int): Int {
        // This guard prevents division by zero when no count is required and reports 0%.
        if (requiredToEarn == 0) return 0
        // The float division truncates toward zero and is not clamped, so 2 of 3 gives 66 and 5 of
        // 4 gives 125.
        return (currentCountProgress.toFloat() / requiredToEarn * 100).toInt()
    }
}
