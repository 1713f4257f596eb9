/*
 * Models each screen state of physical reward redemption as a sealed hierarchy, covering email
 * loading, address-validation settings, shipping-address validation and redemption outcomes.
 */
package com.belvarex.rewards.redemption.presentation.physical

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import com.belvarex.rewards.redemption.ui.physical.model.AddressValidationSettingsUiModel

/**
 * The base shippingAddress stays null unless a subclass passes one up, so callers can read an
 * address from any state without casting.
 */
sealed class State(open val shippingAddress: ShippingAddress? = null) : BaseState {
    object Idle : State()
    data class Email(val emailAddress: String) : State()

    data class AddressValidationSettings(val addressValidationSettings: AddressValidationSettingsUiModel) : State()

    object ValidatingShippingAddress : State()
    data class DisplayShippingAddress(override val shippingAddress: ShippingAddress) : State(shippingAddress)
    /**
     * Exposes originalAddress, not the nullable updatedAddress, as the shared shippingAddress.
     */
    data class ValidShippingAddressWithChanges(val fields: List<ShippingAddressField>, val originalAddress: ShippingAddress, val updatedAddress: ShippingAddress?) : State(originalAddress)
    data class ShippingAddressNotValid(val code: String) : State()
    data class ShippingAddressValidationError(val throwable: Throwable?) : State()

    object Redeeming : State()
    object RewardRedeemed : State()
    /**
     * Carries the address so it is still available after a failed redemption.
     */
    data class RedemptionError(override val shippingAddress: ShippingAddress) : State(shippingAddress)
    object OverRedeemLimitError : State()
    object EmailRetrievalError : State()
    object AddressValidationSettingsError : State()
}
