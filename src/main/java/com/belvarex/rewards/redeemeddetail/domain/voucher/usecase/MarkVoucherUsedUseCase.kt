/*
 * Marks a reward as used on behalf of the current user, by chaining the user lookup into the
 * repository call.
 */
package com.belvarex.rewards.redeemeddetail.domain.voucher.usecase

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.common.data.repository.RewardsRepository
import com.belvarex.rewards.redeemeddetail.domain.voucher.model.UsedVoucher

import io.reactivex.Single

class MarkVoucherUsedUseCase(private val userManager: UserManager,
                             private val rewardsRepository: RewardsRepository) {
  fun markVoucherUsed(rewardId: String,
                      dateUsed: Long): Single<UsedVoucher> {
    // The repository call runs only after getUser succeeds; a getUser error ends the Single
    // without it.
    return userManager
        .getUser()
        .flatMap { rewardsRepository.markRewardUsed(it.uuid.toString(), rewardId, dateUsed) }
  }
}
