/*
 * Turns both forms of an opt-in challenge into the domain `Challenge`: the network model
 * `OptInAchievement` and the stored `OptInAchievementEntity`. The two overloads fill identical
 * fields, so a field added to `Challenge` must be mapped in both. They differ in two places. The
 * entity keeps the earn count as `timesPreviouslyEarned` and its period as a raw value, while the
 * network model uses `totalTimesEarned` and the `ChallengeTimePeriod` enum. Both parse start, end
 * and most-recent-earn strings with `Instant.parse`, which throws on text that is not ISO-8601, so
 * a malformed date fails the whole mapping.
 */
package com.belvarex.rewards.challenges.data.mapper

import com.belvarex.rewards.challenges.data.model.ChallengeTimePeriod
import com.belvarex.rewards.challenges.data.model.OptInAchievement
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity
import com.belvarex.rewards.challenges.db.model.TimePeriodEntity
import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import kotlinx.datetime.Instant

/**
 * Mapper for challenges
 */
internal object ChallengeMapper {

    /**
     * Used for challenges straight from the network. A null `optinRuleId` becomes an empty string.
     * Any period other than `CURRENT` maps to `NEXT`.
     */
    fun mapToChallenge(optInAchievement: OptInAchievement): Challenge =
        with(optInAchievement) {
            // `mostRecentEarn` stays null when the source has no value; a non-null string is
            // parsed.
            Challenge(
                id = optinId,
                ruleId = optinRuleId ?: "",
                ruleRef = ruleRef,
                isOptedIn = optedIn,
                currentCountProgress = currentCountProgress,
                requireCountToEarn = requiredToEarn,
                totalTimesEarned = totalTimesEarned,
                participants = participants,
                startInstant = Instant.parse(startDateInUTC),
                endInstant = Instant.parse(endDateInUTC),
                timePeriod = if (timePeriod == ChallengeTimePeriod.CURRENT) TimePeriod.CURRENT else TimePeriod.NEXT,
                title = displayData.title,
                shortDescription = displayData.shortDescription,
                description = displayData.description,
                imageUrl = displayData.imageUrl,
                category = displayData.category,
                progress = displayData.progress,
                rulesHeader = displayData.rulesHeader,
                rulesDescription = displayData.rulesDescription,
                headerGradientColors = displayData.headerGradientColors,
                postJoinedAction = displayData.postJoinedAction,
                canStartCurrentPeriod = allowCurrentPeriodOptin,
                canStartNextPeriod = allowNextPeriodOptin,
                mostRecentEarn = mostRecentEarnInUtc?.let { Instant.parse(it) },
            )
        }

    /**
     * Used for cached challenges. The stored period is compared with
     * `TimePeriodEntity.CURRENT.rawValue`, so any other raw value, including an unexpected one,
     * maps to `NEXT`.
     */
    fun mapToChallenge(entity: OptInAchievementEntity): Challenge =
        with(entity) {
            // `totalTimesEarned` comes from the entity's `timesPreviouslyEarned` field, the name
            // `OptInAchievementEntityMapper` stores it under.
            Challenge(
                id = optinId,
                ruleId = optinRuleId ?: "",
                ruleRef = ruleRef,
                isOptedIn = optedIn,
                currentCountProgress = currentCountProgress,
                requireCountToEarn = requiredToEarn,
                totalTimesEarned = timesPreviouslyEarned,
                participants = participants,
                startInstant = Instant.parse(startDateInUTC),
                endInstant = Instant.parse(endDateInUTC),
                timePeriod = if (timePeriod == TimePeriodEntity.CURRENT.rawValue) TimePeriod.CURRENT else TimePeriod.NEXT,
                title = displayDataEntity.title,
                shortDescription = displayDataEntity.shortDescription,
                description = displayDataEntity.description,
                imageUrl = displayDataEntity.imageUrl,
                category = displayDataEntity.category,
                progress = displayDataEntity.progress,
                rulesHeader = displayDataEntity.rulesHeader,
                rulesDescription = displayDataEntity.rulesDescription,
                headerGradientColors = displayDataEntity.headerGradientColors,
                postJoinedAction = displayDataEntity.postJoinedAction,
                canStartCurrentPeriod = allowCurrentPeriodOptin,
                canStartNextPeriod = allowNextPeriodOptin,
                mostRecentEarn = mostRecentEarnInUtc?.let { Instant.parse(it) },
            )
        }
}
