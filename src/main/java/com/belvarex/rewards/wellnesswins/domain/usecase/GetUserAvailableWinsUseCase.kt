/*
 * Looks up the signed-in user, then returns only the available-wins count from that user's
 * current-week wins record.
 */
package com.belvarex.rewards.wellnesswins.domain.usecase

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.common.data.repository.WinRepository
import com.belvarex.rewards.common.domain.model.UserWinsWeek
import com.belvarex.rewards.common.service.TimeSlice
import io.reactivex.Single

class GetUserAvailableWinsUseCase(
    private val userManager: UserManager,
    private val winsRepository: WinRepository
) {

    fun get(): Single<Int> {
        return userManager.getUser()
            .flatMap {
                // Always requests a DAY time slice for the current week; the rest of the record is
                // dropped by the map below.
                winsRepository.get(it.uuid.toString(), TimeSlice.DAY, UserWinsWeek.CURRENT_WEEK)
                    .map { userWins -> userWins.availableWins }
            }
    }
}
