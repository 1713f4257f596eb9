/*
 * Redeems a reward for the current user through the rewards repository, and separately reads
 * redemption failures. The user profile is fetched first, so its uuid and shipping country feed
 * the repository request. isOverRedeemLimit works only on the throwable it is given and uses
 * neither the user manager nor the repository.
 */
package com.belvarex.rewards.redemption.domain

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.common.data.repository.RewardsRepository
import com.belvarex.rewards.common.extensions.countryForShippingAddress
import com.belvarex.rewards.redemption.presentation.model.OverRedeemLimit
import com.belvarex.rewards.redemption.presentation.model.RewardRedemption
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress

import io.reactivex.Single

import retrofit2.HttpException

class RedeemRewardUseCase(
    private val userManager: UserManager,
    private val rewardsRepository: RewardsRepository
) {

    fun redeemReward(
        rewardId: String,
        quantity: Int,
        shippingAddress: ShippingAddress? = null
        ): Single<RewardRedemption> {
        // When an address is given, it is copied with its country replaced by the profile's
        // shipping country. A null address is passed on as null.
        return userManager.getUser().flatMap {
            rewardsRepository.redeemReward(
                it.uuid.toString(),
                rewardId,
                quantity,
                shippingAddress?.copy(country = it.countryForShippingAddress))
        }
    }

    /**
     * Any throwable that is not an HttpException returns false.
     */
    fun isOverRedeemLimit(throwable: Throwable): Boolean {
        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(OverRedeemLimit::class.java)
        // A throwable that is not an HttpException, a missing response, or an absent error body
        // leaves source null, so the method returns false.
        val source = (throwable as? HttpException)?.response()?.errorBody()?.string()
        source?.let {
            val overRedeem: OverRedeemLimit? = jsonAdapter.fromJson(source)
            overRedeem?.run {
                // Only the first detail entry is checked, and the result is true only when its
                // over_redeem_limit is non-null. Null or empty details fall through to false.
                if (details?.isNotEmpty() == true) {
                    return details?.get(0)?.over_redeem_limit != null
                }
            }
        }
        return false
    }
}
