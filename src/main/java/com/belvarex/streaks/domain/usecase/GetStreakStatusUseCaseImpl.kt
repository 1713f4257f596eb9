/*
 * Reads the current user's uuid from the user manager and forwards each streak request to the
 * repository with it as a string.
 */
package com.belvarex.streaks.domain.usecase

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.model.StreakStatus
import com.belvarex.streaks.domain.repository.StreaksRepository

class GetStreakStatusUseCaseImpl(
    private val streaksRepository: StreaksRepository,
    private val userManager: UserManager
) : GetStreakStatusUseCase {

    override suspend fun getStreakStatus(): StreakStatus {
        // The early return inside let runs only when both the user and the uuid are non-null.
        userManager.getUserBlocking()?.uuid?.toString()?.let { uuid ->
            return streaksRepository.getStreakStatus(uuid)
        }
        // With no user or uuid, the repository is still called, with an empty identifier, instead
        // of returning null.
        return streaksRepository.getStreakStatus("")
    }

    override suspend fun getStreakCheck(): StreakCheckModel {
        userManager.getUserBlocking()?.uuid?.toString()?.let { uuid ->
            return streaksRepository.getStreakCheck(uuid)
        }
        return streaksRepository.getStreakCheck("")
    }
}
