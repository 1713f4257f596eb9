/*
 * Returns the current user's challenge badges. It awaits the user, loads that user's CEL
 * achievements on the IO dispatcher, and keeps the badges of the first achievement whose category
 * is CHALLENGE.
 */
package com.belvarex.achievements.badgeslibrary.domain.usecase

import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepository
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.domain.model.ProductArea
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class ChallengesBadgesUseCase(
    private val userManager: UserManager,
    private val badgesRepository: AchievementsRepository
) {

    private suspend fun getUser(): User = userManager.getUser().await()

    suspend fun getChallengesBadges(): List<Badge> = withContext(Dispatchers.IO) {
        val user = getUser()
        // find stops at the first CHALLENGE match, so badges of any later CHALLENGE achievement
        // are not included.
        val badgeWithActivities = badgesRepository.getAchievements(user.uuid.toString(), ProductArea.CEL)
            .find { it.category == Achievement.Category.CHALLENGE }
        // With no CHALLENGE achievement the caller gets an empty list rather than null.
        return@withContext badgeWithActivities?.badges ?: mutableListOf()
    }
}
