/*
 * Converts a network `OptInAchievement` into the `OptInAchievementEntity` the cache stores, which
 * `ChallengeMapper` later turns into a `Challenge`. The entity keeps `type`, `subType` and
 * `productArea`, which that later mapping drops. Date fields are copied as raw strings, so a
 * malformed date only fails when the entity is mapped to a `Challenge`.
 */
package com.belvarex.rewards.challenges.data.mapper

import com.belvarex.rewards.challenges.data.model.DisplayData
import com.belvarex.rewards.challenges.data.model.OptInAchievement
import com.belvarex.rewards.challenges.db.model.DisplayDataEntity
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity
import com.belvarex.rewards.challenges.db.model.TimePeriodEntity

internal object OptInAchievementEntityMapper {
    /**
     * The enum period goes through `TimePeriodEntity.getTimePeriodEntity` and is stored as its
     * `rawValue`, the value `ChallengeMapper` compares against. `totalTimesEarned` is stored as
     * `timesPreviouslyEarned`.
     */
    fun toEntity(optInAchievement: OptInAchievement): OptInAchievementEntity =
        with(optInAchievement) {
            OptInAchievementEntity(
                type = type,
                subType = subType,
                ruleRef = ruleRef,
                productArea = productArea,
                optinId = optinId,
                optinRuleId = optinRuleId,
                optedIn = optedIn,
                currentCountProgress = currentCountProgress,
                requiredToEarn = requiredToEarn,
                timesPreviouslyEarned = totalTimesEarned,
                startDateInUTC = startDateInUTC,
                endDateInUTC = endDateInUTC,
                participants = participants,
                displayDataEntity = displayData.displayDataToEntity(),
                timePeriod = TimePeriodEntity.getTimePeriodEntity(timePeriod).rawValue,
                allowCurrentPeriodOptin = allowCurrentPeriodOptin,
                allowNextPeriodOptin = allowNextPeriodOptin,
                mostRecentEarnInUtc = mostRecentEarnInUtc,
            )
        }

    /**
     * Copies the ten display fields one to one. A new display field must be added here and in
     * `ChallengeMapper`, or it is lost from cached challenges.
     */
    private fun DisplayData.displayDataToEntity(): DisplayDataEntity =
        DisplayDataEntity(
            title = title,
            shortDescription = shortDescription,
            description = description,
            imageUrl = imageUrl,
            category = category,
            progress = progress,
            rulesHeader = rulesHeader,
            rulesDescription = rulesDescription,
            headerGradientColors = headerGradientColors,
            postJoinedAction = postJoinedAction
        )
}
