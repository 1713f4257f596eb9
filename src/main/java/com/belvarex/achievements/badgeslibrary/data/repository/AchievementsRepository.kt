/*
 * Declares suspend operations for loading a user's achievements in one product area and for
 * posting badge-earned metrics for a user.
 */
package com.belvarex.achievements.badgeslibrary.data.repository

import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.domain.model.ProductArea

interface AchievementsRepository {

    suspend fun getAchievements(
        uuid: String,
        productArea: ProductArea
    ): List<Achievement>

    suspend fun postBadgeEarnedBrazeMetrics(
        uuid: String,
        body: Map<String, String>
    )
}
