/*
 * Picks the fragment for each stage of the rewards flow from a reward's type: redeeming it,
 * confirming the redemption, and showing an already redeemed reward. Each method switches on the
 * type and wraps its inputs in the chosen fragment's argument object before calling that
 * fragment's newInstance. The extension property at the end gives a redeem fragment the tag
 * RewardsActivity uses when it adds that fragment and puts it on the back stack.
 */
package com.belvarex.rewards.common.ui

import androidx.fragment.app.Fragment
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel.RedeemedReward
import com.belvarex.rewards.redeemedconfirmation.ui.charity.RedeemCharityConfirmationFragment
import com.belvarex.rewards.redeemedconfirmation.ui.physical.RedeemPhysicalConfirmationArg
import com.belvarex.rewards.redeemedconfirmation.ui.physical.RedeemPhysicalConfirmationFragment
import com.belvarex.rewards.redeemedconfirmation.ui.voucher.RedeemVoucherConfirmationArg
import com.belvarex.rewards.redeemedconfirmation.ui.voucher.RedeemVoucherConfirmationFragment
import com.belvarex.rewards.redeemeddetail.ui.charity.RedeemedCharityDetailArg
import com.belvarex.rewards.redeemeddetail.ui.charity.RedeemedCharityDetailFragment
import com.belvarex.rewards.redeemeddetail.ui.physical.RedeemedPhysicalDetailArg
import com.belvarex.rewards.redeemeddetail.ui.physical.RedeemedPhysicalDetailFragment
import com.belvarex.rewards.redeemeddetail.ui.voucher.RedeemedVoucherDetailArg
import com.belvarex.rewards.redeemeddetail.ui.voucher.RedeemedVoucherDetailFragment
import com.belvarex.rewards.redemption.ui.charity.RedeemCharityRewardFragment
import com.belvarex.rewards.redemption.ui.model.RedeemRewardArgs
import com.belvarex.rewards.redemption.ui.physical.RedeemPhysicalRewardFragment
import com.belvarex.rewards.redemption.ui.voucher.RedeemVoucherRewardFragment
import com.belvarex.rewards.common.service.model.RewardType
import org.joda.time.LocalDateTime

/**
 * Holds no state, so the instance injected into RewardsActivity can serve any number of calls in
 * any order.
 */
class RewardFragmentFactory {

    /**
     * RewardsActivity casts the result to RedeemRewardFragment to tag it, so every fragment
     * returned here must implement that interface or the cast throws.
     */
    fun getRedeemRewardFragment(reward: Reward): Fragment {

        // The when is an expression with no else, so adding a value to RewardType stops this
        // compiling until a branch is chosen for it.
        return when (reward.rewardType) {
            RewardType.CHARITY -> RedeemCharityRewardFragment.newInstance(RedeemRewardArgs(reward))
            RewardType.VOUCHER -> RedeemVoucherRewardFragment.newInstance(RedeemRewardArgs(reward))
            RewardType.PHYSICAL -> RedeemPhysicalRewardFragment.newInstance(RedeemRewardArgs(reward))
        }
    }

    /**
     * Only the voucher branch reads voucher and voucherPin; charity ignores every argument and
     * physical uses just the reward and date.
     */
    fun getRedeemConfirmationFragment(reward: Reward, dateRedeemed: LocalDateTime, voucher: String?, voucherPin: String?): Fragment {
        return when (reward.rewardType) {
            RewardType.CHARITY -> RedeemCharityConfirmationFragment.newInstance()
            // A null voucher code is passed on as an empty string, while a null PIN is passed
            // through unchanged.
            RewardType.VOUCHER -> RedeemVoucherConfirmationFragment.newInstance(
                RedeemVoucherConfirmationArg(
                    reward,
                    voucher ?: "",
                    voucherPin,
                    dateRedeemed
                )
            )
            RewardType.PHYSICAL -> RedeemPhysicalConfirmationFragment.newInstance(
                RedeemPhysicalConfirmationArg(
                    reward,
                    dateRedeemed
                )
            )
        }
    }

    fun getRedeemedDetailFragment(redeemedReward: RedeemedReward): Fragment {
        // Switches on the type of the reward nested inside the redeemed reward, and each detail
        // argument wraps the whole redeemed reward.
        return  when (redeemedReward.reward.rewardType) {
            RewardType.PHYSICAL -> RedeemedPhysicalDetailFragment.newInstance(
                RedeemedPhysicalDetailArg(
                    redeemedReward
                )
            )
            RewardType.CHARITY -> RedeemedCharityDetailFragment.newInstance(
                RedeemedCharityDetailArg(
                    redeemedReward
                )
            )
            RewardType.VOUCHER -> RedeemedVoucherDetailFragment.newInstance(
                RedeemedVoucherDetailArg(
                    redeemedReward
                )
            )
        }
    }
}

/**
 * Any fragment that is neither charity nor voucher gets "redeemPhysicalRewardFragment", the tag
 * RewardsActivity looks up to hand a confirmed shipping address to the physical redeem fragment.
 */
val RedeemRewardFragment.redeemRewardFragmentTag: String
    get() = when (this) {
        is RedeemCharityRewardFragment -> "redeemCharityRewardFragment"
        is RedeemVoucherRewardFragment -> "redeemVoucherRewardFragment"
        else -> "redeemPhysicalRewardFragment"
    }
