/*
 * Immutable screen state that the view model's reducer copies on each change and posts to the
 * view.
 */
package com.belvarex.rewards.redeemeddetail.presentation.voucher

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.common.domain.model.Reward
import org.joda.time.LocalDateTime

/**
 * isIdle is set only for the default seed, which is never posted.
 */
data class State(
    val isIdle: Boolean = false,
    val isLoading: Boolean = false,
    val reward: Reward? = null,
    val dateRedeemed: LocalDateTime? = null,
    val voucher: String = "",
    val voucherPin: String? = "",
    val dateUsed: LocalDateTime? = null,
    val isExpired: Boolean = false,
    val isMarkVoucherUsedLoading: Boolean = false,
    val isMarkVoucherUsedError: Boolean = false
) : BaseState
