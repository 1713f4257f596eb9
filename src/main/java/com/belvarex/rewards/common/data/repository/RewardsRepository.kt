/*
 * Wraps RewardsService calls and converts each response into domain or presentation models inside
 * RxJava Single map steps. Public methods pass uuid, limit and offset straight through, then hand
 * the payload to private top-level mappers that nest: a total response maps its tiers, and each
 * tier maps its rewards with toReward. Redemption builds a request first and converts the shipping
 * address only when one is given. Service timestamps are treated as seconds and scaled to
 * milliseconds before building Joda LocalDateTime values.
 */
package com.belvarex.rewards.common.data.repository

import com.belvarex.rewards.common.domain.model.RedeemedReward
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.domain.model.Rewards
import com.belvarex.rewards.common.domain.model.RewardsTier
import com.belvarex.rewards.common.service.RewardsService
import com.belvarex.rewards.common.service.model.RedeemRewardRequest
import com.belvarex.rewards.common.service.model.RedeemedRewardResponse
import com.belvarex.rewards.common.service.model.RewardRedemptionResponse
import com.belvarex.rewards.common.service.model.RewardResponse
import com.belvarex.rewards.common.service.model.RewardsTierResponse
import com.belvarex.rewards.common.service.model.ShippingAddressRequest
import com.belvarex.rewards.common.service.model.TierLevel
import com.belvarex.rewards.common.service.model.TotalRewardsResponse
import com.belvarex.rewards.redeemeddetail.domain.voucher.model.UsedVoucher
import com.belvarex.rewards.redeemeddetail.service.voucher.model.VoucherUsedRequest
import com.belvarex.rewards.redemption.presentation.model.RewardRedemption
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import io.reactivex.Single
import org.joda.time.LocalDateTime
import java.util.concurrent.TimeUnit

class RewardsRepository(private val rewardsService: RewardsService) {

    /**
     * A service error flows through the Single unchanged; only a successful payload reaches
     * toRewards.
     */
    fun getAllRewards(uuid: String, limit: Int, offset: Int): Single<Rewards> {
        return rewardsService.getRewards(uuid, limit, offset)
            .map { toRewards(it) }
    }

    fun getRewardsByTier(
        uuid: String,
        tierLevel: TierLevel,
        limit: Int,
        offset: Int
    ): Single<RewardsTier> {
        return rewardsService.getRewardsWithTier(uuid, tierLevel, limit, offset)
            .map { toRewardTier(it) }
    }

    fun redeemReward(
        uuid: String,
        rewardId: String,
        quantity: Int,
        shippingAddress: ShippingAddress?
    ): Single<RewardRedemption> {
        // A null shippingAddress stays null in the request rather than becoming an empty address.
        val redeemRewardRequest = RedeemRewardRequest(
            rewardId,
            quantity,
            shippingAddress?.let { toShippingAddressRequest(it) }
        )

        return rewardsService.redeemReward(uuid, redeemRewardRequest)
            .map { toRewardRedemption(it) }
    }

    /**
     * Featured rewards take no uuid or paging, and each list entry is mapped with toReward.
     */
    fun getFeaturedRewards(): Single<List<Reward>> {
        return rewardsService.getFeaturedRewards()
            .map { featuredRewardsResponse ->
                featuredRewardsResponse.map { toReward(it) }
            }

    }

    /**
     * Each history entry goes through toRedeemedReward, which also maps its nested reward.
     */
    fun getRedeemedRewardsHistory(
        uuid: String,
        limit: Int,
        offset: Int
    ): Single<List<RedeemedReward>> {
        return rewardsService.getRewardsRedeemedHistory(uuid, limit, offset)
            .map { redeemedRewardsResponse ->
                redeemedRewardsResponse.map {
                    toRedeemedReward(it)
                }
            }
    }

    /**
     * dateUsed is sent in the request's dateRedeemed field. The response's dateUsed is read as
     * seconds, so 1700000000 becomes 1700000000000 ms before LocalDateTime interprets it in the
     * default zone.
     */
    fun markRewardUsed(uuid: String, rewardId: String, dateUsed: Long): Single<UsedVoucher> {
        return rewardsService.markAsUsedReward(
            uuid,
            VoucherUsedRequest(
                rewardId = rewardId,
                dateRedeemed = dateUsed
            )
        ).map { response ->
            UsedVoucher(
                dateUsed = LocalDateTime(
                    TimeUnit.SECONDS.toMillis(
                        response.dateUsed
                    )
                ),
                markedAsUsed = response.markedAsUsed
            )
        }
    }
}

/**
 * Fields are copied by position, so their order must match the RewardRedemption constructor.
 */
private fun toRewardRedemption(rewardRedemptionResponse: RewardRedemptionResponse): RewardRedemption {
    return with(rewardRedemptionResponse) {
        RewardRedemption(
            uuid,
            availableCredits,
            totalCredits,
            digitalContent,
            digitalContentPin
        )
    }
}

/**
 * A null rewards list becomes an empty list, so Rewards never receives a null tier list.
 */
private fun toRewards(totalRewardsResponse: TotalRewardsResponse): Rewards {
    return with(totalRewardsResponse) {
        Rewards(
            availableCredits,
            useAvailableCredits,
            rewards?.map {
                toRewardTier(it)
            } ?: emptyList()
        )
    }
}

/**
 * Unlike toRewards, this reads rewards without a null check and maps every entry with toReward.
 */
private fun toRewardTier(rewardsTierResponse: RewardsTierResponse): RewardsTier {
    return with(rewardsTierResponse) {
        RewardsTier(
            tierLevel,
            totalRewardsCount,
            minimumCredits,
            rewards.map { toReward(it) }
        )
    }
}

/**
 * Surrounding whitespace is trimmed from redeemInstructions when present, and the raw expiration
 * value is resolved through RewardExpiration.getInstance.
 */
private fun toReward(rewardResponse: RewardResponse): Reward {
    return with(rewardResponse) {
        Reward(
            rewardId,
            name,
            rewardType,
            redeemInstructions?.trim(),
            RewardExpiration.getInstance(rewardExpiration),
            description,
            images,
            wins
        )
    }
}

/**
 * Address fields are copied by position, so their order must match the ShippingAddressRequest
 * constructor.
 */
private fun toShippingAddressRequest(address: ShippingAddress): ShippingAddressRequest {
    return with(address) {
        ShippingAddressRequest(
            firstName,
            lastName,
            streetAddress1,
            streetAddress2,
            city,
            state,
            postalCode,
            country
        )
    }
}

/**
 * dateUsed is optional and stays null for an unused reward, while dateRedeemed is always
 * converted; both are scaled from seconds to milliseconds. The digital content fields become
 * voucher and voucherPin.
 */
private fun toRedeemedReward(redeemedRewardResponse: RedeemedRewardResponse): RedeemedReward {
    return with(redeemedRewardResponse) {
        RedeemedReward(
            dateUsed = dateUsed?.let { LocalDateTime(TimeUnit.SECONDS.toMillis(it)) },
            dateRedeemed = LocalDateTime(TimeUnit.SECONDS.toMillis(dateRedeemed)),
            reward = toReward(rewardResponse),
            voucher = digitalContent,
            voucherPin = digitalContentPin
        )
    }
}
