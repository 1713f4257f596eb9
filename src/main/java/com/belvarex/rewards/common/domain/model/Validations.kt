/*
 * Holds one AddressValidationRule for each address field: two street lines, city, postal code and
 * state.
 */
package com.belvarex.rewards.common.domain.model

data class Validations(
    val streetAddress1Rule: AddressValidationRule,
    val streetAddress2Rule: AddressValidationRule,
    val cityRule: AddressValidationRule,
    val postalCodeRule: AddressValidationRule,
    val stateRule: AddressValidationRule
)
