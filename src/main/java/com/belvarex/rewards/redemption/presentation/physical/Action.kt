/*
 * Sealed set of inputs for the physical reward redemption flow: loading the email, loading address
 * validation settings, validating or displaying a shipping address, and redeeming a reward.
 */
package com.belvarex.rewards.redemption.presentation.physical

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress

sealed class Action : BaseAction {
    object LoadEmailAddress : Action()

    object LoadAddressValidationSettings : Action()

    data class ValidateShippingAddress(
        val userProvidedShippingAddress: ShippingAddress
    ) : Action()

    data class DisplayShippingAddress(
        val shippingAddress: ShippingAddress
    ) : Action()

    /**
     * Carries everything a redemption request needs, including the chosen shipping address.
     */
    data class RedeemReward(val rewardId: String, val quantity: Int, val shippingAddress: ShippingAddress) : Action()
}
