/*
 * Converts service responses for achievements and their badges into domain models. toAchievement
 * resolves the category once, then hands each badge response to toBadge with that category, so
 * every badge carries its parent's category. toBadge parses the timestamps and maps the raw
 * status, action and color-variant strings through each type's own lookup. It also splits one
 * background gradient string into start and end colors.
 */
package com.belvarex.achievements.badgeslibrary.domain.mapper

import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.common.service.model.AchievementBadgeResponse
import com.belvarex.achievements.common.service.model.BadgeResponse
import kotlinx.datetime.Instant

object DomainMapper {

    fun toAchievement(response: AchievementBadgeResponse): Achievement {
        val achievementCategory =
            Achievement.Category.getTypeFromRawValue(response.categoryId)
        val badges = response.badges.map { toBadge(it, achievementCategory) }
        return Achievement(category = achievementCategory, badges = badges)
    }

    fun toBadge(badgeResponse: BadgeResponse, category: Achievement.Category): Badge {
        val requiredCount = badgeResponse.currentCountProgress
        val totalRequiredCount = badgeResponse.countRequiredToEarn
        // Optional timestamps stay null when absent, but a present, malformed one makes
        // Instant.parse throw, so the whole achievement fails to map.
        val startedOn = badgeResponse.startedOn?.let { Instant.parse(it) }
        val earnedOn = badgeResponse.earnedOn?.let { Instant.parse(it) }
        val status = Badge.BadgeStatus.getTypeFromRawValue(badgeResponse.status)
        val primaryCTA = Badge.CTA(
            badgeResponse.display.cta1,
            Badge.CTA.Action.getTypeFromRawValue(badgeResponse.display.cta1Action),
        )
        // The secondary CTA exists only when its label is present; a missing action string is then
        // passed on as empty rather than null.
        val secondaryCTA = if (badgeResponse.display.cta2 != null) {
            Badge.CTA(
                badgeResponse.display.cta2,
                Badge.CTA.Action.getTypeFromRawValue(badgeResponse.display.cta2Action ?: ""),
            )
        } else {
            null
        }
        // Both gradient colors come from the same string, with index 0 for the start and 1 for the
        // end, and the two count fields are converted to text.
        return Badge(
            ruleRef = badgeResponse.ruleRef,
            title = badgeResponse.display.title,
            desc = badgeResponse.display.description,
            imageUrl = badgeResponse.display.imageUrl,
            progress = badgeResponse.display.progress,
            category = category,
            currentCountProgress = requiredCount.toString(),
            countRequiredToEarn = totalRequiredCount.toString(),
            startedInstant = startedOn,
            earnedInstant = earnedOn,
            status = status,
            cta1 = primaryCTA,
            cta2 = secondaryCTA,
            totalTimesEarned = badgeResponse.totalTimesEarned,
            previousEarnedAchievements = badgeResponse.previousEarnedAchievements,
            badgeBackgroundGradientStartColor = splitGradientToInitialColors(
                badgeResponse.display.badgeBackgroundGradient ?: "",
                0,
            ),
            badgeBackgroundGradientEndColor = splitGradientToInitialColors(
                badgeResponse.display.badgeBackgroundGradient ?: "",
                1,
            ),
            colorVariant = Badge.ColorVariant.getTypeFromRawValue(
                badgeResponse.display.colorVariant ?: "",
            ),
        )
    }

    // Picks the color at [index] from a comma-separated gradient and prefixes it with '#'.
    private fun splitGradientToInitialColors(gradientColor: String, index: Int): String {
        val values = gradientColor.split(',')
        // For "FF8800,0044CC", index 0 gives "#FF8800" and index 1 gives "#0044CC"; a one-color
        // string or an empty slot gives an empty string instead of throwing.
        return if (values.size > index && values[index].isNotEmpty()) "#${values[index]}" else ""
    }
}
