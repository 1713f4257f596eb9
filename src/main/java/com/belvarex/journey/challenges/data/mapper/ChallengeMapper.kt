/*
 * Converts one network-side opt-in achievement into the domain Challenge. It copies counts and
 * display text as they are, parses the UTC date strings into instants, and folds the data-side
 * time period into the rewards TimePeriod.
 */
package com.belvarex.journey.challenges.data.mapper

import com.belvarex.journey.challenges.data.model.ChallengeTimePeriod
import com.belvarex.journey.challenges.data.model.OptInAchievement
import com.belvarex.journey.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import kotlinx.datetime.Instant

object ChallengeMapper {

    /**
     * A missing rule id becomes an empty string, and a missing most-recent-earn time stays null
     * instead of being parsed. Start and end dates always go through Instant.parse, which throws
     * on text that is not an ISO-8601 instant, so one bad date fails the whole mapping.
     */
    fun mapToChallenge(optInAchievement: OptInAchievement) = Challenge(
        id = optInAchievement.optinId,
        ruleId = optInAchievement.optinRuleId.orEmpty(),
        ruleRef = optInAchievement.ruleRef,
        isOptedIn = optInAchievement.optedIn,
        currentCountProgress = optInAchievement.currentCountProgress,
        requireCountToEarn = optInAchievement.requiredToEarn,
        totalTimesEarned = optInAchievement.totalTimesEarned,
        participants = optInAchievement.participants,
        startInstant = Instant.parse(optInAchievement.startDateInUTC),
        endInstant = Instant.parse(optInAchievement.endDateInUTC),
        timePeriod = if (optInAchievement.timePeriod == ChallengeTimePeriod.CURRENT) {
            TimePeriod.CURRENT
        } else {
            // Anything that is not CURRENT falls through to NEXT.
            TimePeriod.NEXT
        },
        title = optInAchievement.displayData.title,
        shortDescription = optInAchievement.displayData.shortDescription,
        description = optInAchievement.displayData.description,
        imageUrl = optInAchievement.displayData.imageUrl,
        category = optInAchievement.displayData.category,
        progress = optInAchievement.displayData.progress,
        rulesHeader = optInAchievement.displayData.rulesHeader,
        rulesDescription = optInAchievement.displayData.rulesDescription,
        headerGradientColors = optInAchievement.displayData.headerGradientColors,
        postJoinedAction = optInAchievement.displayData.postJoinedAction,
        canStartCurrentPeriod = optInAchievement.allowCurrentPeriodOptin,
        canStartNextPeriod = optInAchievement.allowNextPeriodOptin,
        mostRecentEarn = optInAchievement.mostRecentEarnInUtc?.let { Instant.parse(it) }
    )
}
