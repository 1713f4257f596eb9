/*
 * Sends badge-earned metrics for the signed-in user. It first awaits the user from the user
 * manager, then passes that user's uuid as a string, together with the caller's body, to the
 * achievements repository. Both steps run on the IO dispatcher.
 */
package com.belvarex.achievements.plugin.inapp.badge.usecase

import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepository
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class BadgeEarnedPluginUseCaseImpl(
    private val userManager: UserManager,
    private val badgesRepository: AchievementsRepository
) : BadgeEarnedPluginUseCase {

    private suspend fun getUser(): User {
        // Suspends until the Rx source emits a user. If the source fails, the error is thrown
        // here, so the repository call in postBadgeEarnedBrazeMetrics never runs.
        return userManager.getUser().await()
    }

    override suspend fun postBadgeEarnedBrazeMetrics(body: Map<String, String>) {
        withContext(Dispatchers.IO) {
            val user = getUser()
            badgesRepository.postBadgeEarnedBrazeMetrics(user.uuid.toString(), body)
        }
    }
}
