/*
 * Gathers badges for the current user by awaiting the user from UserManager's reactive call. It
 * then asks the repository for that user's CEL achievements on the IO dispatcher and flattens each
 * achievement's badge list into one list.
 */
package com.belvarex.achievements.badgeslibrary.domain.usecase

import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepository
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.domain.model.ProductArea
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class BadgesUseCaseImpl(
    private val userManager: UserManager,
    private val badgesRepository: AchievementsRepository
) : BadgesUseCase {

    private suspend fun getUser(): User = userManager.getUser().await()

    override suspend fun getBadges(): List<Badge> = withContext(Dispatchers.IO) {
        val user = getUser()
        // Badges keep the order of their achievements, and an empty achievement list gives an
        // empty result.
        return@withContext badgesRepository.getAchievements(user.uuid.toString(), ProductArea.CEL)
            .flatMap { it.badges }
    }
}
