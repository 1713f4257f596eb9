/*
 * Turns domain badges into UI models and groups those UI models into titled sections. A caller
 * maps each Badge with toBadgeUiModel, then passes the resulting list to toBadgeSectionUiModels,
 * which buckets the models by category and gives each bucket a string resource title from
 * getBadgeSectionUiModelTitle.
 */
package com.belvarex.achievements.badgeslibrary.ui.mapper

import androidx.annotation.StringRes
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeSectionUiModel
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import java.util.Locale

object UiModelMapper {

    /**
     * Sections follow the order in which each category first appears, and badges keep their input
     * order inside a section. For example, [CHALLENGE, FOOD_TRACKING, CHALLENGE, UNKNOWN] gives a
     * CHALLENGE section with two badges, then a FOOD_TRACKING section with one, and the UNKNOWN
     * badge is dropped. Empty input gives an empty list.
     */
    fun toBadgeSectionUiModels(badgeUiModels: List<BadgeUiModel>): List<BadgeSectionUiModel> {
        badgeUiModels.groupBy { it.category }
            .filterNot { (category, _) -> category == Achievement.Category.UNKNOWN }
            .map { (category, badgeUiModels) ->
                BadgeSectionUiModel(
                    getBadgeSectionUiModelTitle(category),
                    category,
                    badgeUiModels
                )
            }
            .also { return it }
    }

    fun toBadgeUiModel(
        badge: Badge,
        userFirstName: String,
        locale: Locale = Locale.getDefault()
    ): BadgeUiModel {
        // When there is no second call to action, its title becomes an empty string and its action
        // becomes UNKNOWN, so the UI model never holds a null second CTA. The default locale is
        // read again on each call.
        return BadgeUiModel(
            title = badge.title,
            desc = badge.desc,
            cta = badge.cta1.title,
            cta2 = badge.cta2?.title ?: "",
            imageUrl = badge.imageUrl,
            progress = badge.progress,
            status = badge.status,
            category = badge.category,
            cta1Action = badge.cta1.action,
            cta2Action = badge.cta2?.action ?: Badge.CTA.Action.UNKNOWN,
            totalTimesEarned = badge.totalTimesEarned,
            userFirstName = userFirstName,
            locale = locale,
            header = badge.header,
            currentCountProgress = badge.currentCountProgress,
            badgeBackgroundGradientStartColor = badge.badgeBackgroundGradientStartColor,
            badgeBackgroundGradientEndColor = badge.badgeBackgroundGradientEndColor,
            colorVariant = badge.colorVariant
        )
    }

    @StringRes
    private fun getBadgeSectionUiModelTitle(category: Achievement.Category): Int {
        // There is no else branch, so adding a Category value stops compilation until that value
        // gets a title here. UNKNOWN is filtered out before sections are built.
        return when (category) {
            Achievement.Category.FOOD_TRACKING -> R.string.badges_food_tracking
            Achievement.Category.WEIGHT_TRACKING -> R.string.badges_weight_tracking
            Achievement.Category.CHALLENGE -> R.string.badges_challenges
            Achievement.Category.UNKNOWN -> R.string.badges_special_edition
        }
    }
}
