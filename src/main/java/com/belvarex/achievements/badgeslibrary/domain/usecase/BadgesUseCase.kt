/*
 * Contract for loading badges through a suspending call that returns a list.
 */
package com.belvarex.achievements.badgeslibrary.domain.usecase

import com.belvarex.achievements.badgeslibrary.domain.model.Badge

interface BadgesUseCase {
    suspend fun getBadges(): List<Badge>
}
