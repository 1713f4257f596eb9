/*
 * Pairs the list of address states or provinces with the validation settings.
 */
package com.belvarex.rewards.common.domain.model

import com.belvarex.rewards.redemption.presentation.model.AddressStateOrProvince

data class ShippingAddressValidationSettings(val states: List<AddressStateOrProvince>, val validations: Validations)
