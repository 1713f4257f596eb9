/*
 * Fetches rewards for the current user by resolving the user and passing the user's uuid string to
 * RewardsRepository, with limit and offset paging. The featured list is the exception: it skips
 * the user lookup and never fails.
 */
package com.belvarex.rewards.wellnesswins.domain.usecase

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.common.data.repository.RewardsRepository
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.domain.model.Rewards
import com.belvarex.rewards.common.domain.model.RewardsTier
import com.belvarex.rewards.common.service.model.TierLevel
import io.reactivex.Single

class GetRewardsUseCase(
    private val userManager: UserManager,
    private val rewardsRepository: RewardsRepository
) {

    fun get(limit: Int, offset: Int): Single<Rewards> {
        return userManager.getUser().flatMap {
            rewardsRepository.getAllRewards(uuid = it.uuid.toString(), limit = limit, offset = offset)
        }.map {
            // Tiers are sorted in ascending tierNumber order; sortedBy is stable, so tiers with
            // the same number keep their repository order.
            it.copy(rewardsTiers = it.rewardsTiers.sortedBy { tier -> tier.tierLevel.tierNumber })
        }
    }

    /**
     * Unlike get, this returns the repository's single tier without any reordering.
     */
    fun getByTierLevel(tierLevel: TierLevel, limit: Int, offset: Int): Single<RewardsTier> {
        return userManager.getUser().flatMap {
            rewardsRepository.getRewardsByTier(
                uuid = it.uuid.toString(),
                tierLevel = tierLevel,
                limit = limit,
                offset = offset
            )
        }
    }

    fun getFeatured(): Single<List<Reward>> {
        // Any repository error is replaced by an empty list, so callers cannot tell a failure from
        // having no featured rewards.
        return rewardsRepository.getFeaturedRewards()
            .onErrorReturn { listOf() }
    }
}
