/*
 * Loads the signed-in user's redeemed-rewards history by resolving the user first and then passing
 * the user's uuid, as a string, to the repository.
 */
package com.belvarex.rewards.wellnesswins.domain.usecase

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.common.data.repository.RewardsRepository
import com.belvarex.rewards.common.domain.model.RedeemedReward
import io.reactivex.Single

class GetRedeemedRewardsHistoryUseCase(
    private val userManager: UserManager,
    private val rewardsRepository: RewardsRepository
) {

    fun get(limit: Int, offset: Int = 0): Single<List<RedeemedReward>> {
        return userManager.getUser().flatMap {
            rewardsRepository.getRedeemedRewardsHistory(uuid = it.uuid.toString(), limit = limit, offset = offset)
        }
    }

    fun getLatestRedeemedReward(): Single<RedeemedReward> {
        // Asks for a page of one item; if the history is empty, it[0] throws, and the Single ends
        // with that error.
        return get(1).map { it[0] }
    }
}
