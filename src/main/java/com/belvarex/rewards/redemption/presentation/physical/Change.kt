/*
 * Sealed set of outcomes for the physical redemption flow, covering idle, email, validation
 * settings, address validation results, address display and redemption progress. Unlike Action, it
 * does not implement BaseAction.
 */
package com.belvarex.rewards.redemption.presentation.physical

import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.RewardRedemption
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import com.belvarex.rewards.redemption.ui.physical.model.AddressValidationSettingsUiModel

sealed class Change {
    object Idle : Change()

    data class LoadEmail(val email: String) : Change()

    data class AddressValidationSettings(
        val addressValidationSettings: AddressValidationSettingsUiModel
    ) : Change()

    object AddressValidationSettingsError : Change()

    object ShippingAddressValidating : Change()

    /**
     * Carries only a code string, whose meaning depends on whatever produces it.
     */
    data class ShippingAddressNotValid(val code: String) : Change()

    data class ShippingAddressValidWithNoChanges(val shippingAddress: ShippingAddress) : Change()

    /**
     * Keeps the submitted address beside the list of fields; updatedAddress may be null, so
     * consumers must handle a missing replacement.
     */
    data class ShippingAddressValidWithChanges(
        val fields: List<ShippingAddressField>,
        val originalAddress: ShippingAddress,
        val updatedAddress: ShippingAddress?
    ) : Change()

    data class ShippingAddressValidationError(val throwable: Throwable) : Change()

    data class DisplayShippingAddress(val shippingAddress: ShippingAddress) : Change()

    object RedemptionLoading : Change()

    /**
     * The payload is private, so outside code cannot read it, though it still counts in equals,
     * hashCode and toString.
     */
    data class RedemptionConfirmation(private val rewardRedemption: RewardRedemption) : Change()

    data class RedemptionError(val shippingAddress: ShippingAddress) : Change()

    object OverRedeemLimitError : Change()

    object EmailRetrievalError : Change()
}
