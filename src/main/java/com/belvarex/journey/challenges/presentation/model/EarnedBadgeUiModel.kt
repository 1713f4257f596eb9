/*
 * Wraps a list of badge models as one challenge list item.
 */
package com.belvarex.journey.challenges.presentation.model

import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel

data class EarnedBadgeUiModel(val badgeUiModels: List<BadgeUiModel>) : ChallengeBaseUiModel
