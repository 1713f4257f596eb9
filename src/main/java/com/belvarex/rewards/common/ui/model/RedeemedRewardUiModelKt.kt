/*
 * Converts a domain RedeemedReward into the loaded UI case by copying all five fields one for one,
 * so none of the UI model's defaults apply.
 */
@file:JvmName("RedeemedRewardUiModelKt")

package com.belvarex.rewards.common.ui.model

import com.belvarex.rewards.common.domain.model.RedeemedReward

fun RedeemedReward.toRedeemedRewardUiModel() =
    RedeemedRewardUiModel.RedeemedReward(
        dateUsed = dateUsed,
        dateRedeemed = dateRedeemed,
        reward = reward,
        voucher = voucher,
        voucherPin = voucherPin
    )
