/*
 * Holds the selectable states or provinces along with the address validation rules. From those
 * rules it derives which shipping address fields must be filled in, so callers can check or mark
 * required inputs without reading each rule themselves.
 */
package com.belvarex.rewards.redemption.ui.physical.model

import com.belvarex.rewards.common.domain.model.Validations
import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.AddressStateOrProvince

data class AddressValidationSettingsUiModel(
    val states: List<AddressStateOrProvince>,
    val validations: Validations
) {

    /**
     * Computed on first read, then cached for the life of this instance, so later reads return the
     * same list without re-evaluating the rules.
     */
    val requiredFields by lazy { validations.getRequiredFields() }

    /**
     * Fields are appended in fixed form order (street 1, street 2, city, state, postal code), so
     * the result keeps that order; when no rule is required the list is empty.
     */
    private fun Validations.getRequiredFields(): List<ShippingAddressField> {
        return ArrayList<ShippingAddressField>().apply {
            if (streetAddress1Rule.required) add(ShippingAddressField.STREET_ADDRESS_1)
            if (streetAddress2Rule.required) add(ShippingAddressField.STREET_ADDRESS_2)
            if (cityRule.required) add(ShippingAddressField.CITY)
            if (stateRule.required) add(ShippingAddressField.STATE)
            if (postalCodeRule.required) add(ShippingAddressField.POSTAL_CODE)
        }.toList()
    }
}
